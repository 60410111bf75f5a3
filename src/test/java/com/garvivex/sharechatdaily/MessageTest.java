/*
 * Checks the message screen, Msg_activity, opened with cid "2", and the message list,
 * Msg_list_activity, opened with cid "4". Offline, the pages show built-in texts from
 * SNConfig.offdata. The main test adds a name text, picks a colour and size, and shares the page.
 * Online, the pages show the served texts of the category. The list test taps a row and checks the
 * text returned to the caller. Offline, the list only shows a toast asking for internet.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.garvivex.sharechatdaily.Activity.Msg_activity;
import com.garvivex.sharechatdaily.Activity.Msg_list_activity;
import com.garvivex.sharechatdaily.util.SNConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTest {

    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Screens.forgetFileProviderRoots();
    }

    @Test
    public void messagesCarryTheNameTakeTextColourAndAreShared() {
        Screens.startApp(false);
        // Category "2" has two message pages.
        Msg_activity messages = Screens.open(Msg_activity.class, "2", "2", "Asha");
        assertEquals(2, messages.pager.getAdapter().getCount());
        // The first page of category "2" shows entry 10 of offdata.
        assertEquals(SNConfig.offdata.get(10).getText(),
                ((TextView) messages.layouts[0].findViewById(R.id.msg)).getText().toString());
        assertEquals("Asha", messages.textViews[0].getText().toString());

        messages.findViewById(R.id.text).performClick();
        // The typed text is trimmed before it replaces the name.
        Screens.addText(" Sleep well ");
        assertEquals("Sleep well", messages.textViews[0].getText().toString());

        // Swatch 6 gives blue 0xFF2196F3. pickColour sets the size bar to 20 − 10 = 10, which
        // becomes a text size of 20.
        Screens.pickColour(messages, R.id.fab, 6, 20);
        assertEquals(0xFF2196F3, messages.textViews[0].getCurrentTextColor());
        assertEquals(20f, messages.textViews[0].getTextSize(), 0.01f);

        messages.findViewById(R.id.send).performClick();
        Screens.assertShared(messages);
    }

    @Test
    public void aCategoryWithoutMessagesHasNoPageForItsButtons() {
        Screens.startApp(false);
        // Category "9" has no messages, so text, colour and send must all do nothing.
        Msg_activity messages = Screens.open(Msg_activity.class, "9", "2", "Asha");
        Screens.assertButtonsDoNothing(messages, R.id.text, R.id.fab, R.id.send);
    }

    @Test
    public void onlineMessagesAreTheServedOnesOfTheCategory() {
        Screens.startApp(true);
        // Online, category "1" opens with its first served message.
        Msg_activity messages = Screens.open(Msg_activity.class, "1", "2", "Ravi");
        assertEquals("Good morning! May the sun bring you a bright and happy day.",
                ((TextView) messages.layouts[0].findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void messageListReturnsTheTappedMessage() {
        Screens.startApp(true);
        // The list is opened with no name extra, which is null.
        Msg_list_activity list = Screens.open(Msg_list_activity.class, "2", "4", null);
        ListView rows = list.findViewById(R.id.lv);
        assertEquals(2, rows.getAdapter().getCount());
        // Tapping row 1 finishes the list with result code 101 and returns that row's text in
        // "seltext".
        rows.performItemClick(null, 1, 1);
        assertTrue(list.isFinishing());
        assertEquals(101, shadowOf(list).getResultCode());
        assertEquals("The stars are out; rest now and wake up smiling.",
                shadowOf(list).getResultIntent().getStringExtra("seltext"));
    }

    @Test
    public void messageListOfflineAsksForInternet() {
        Screens.startApp(false);
        // Offline, the list shows only a toast asking for internet.
        Screens.open(Msg_list_activity.class, "2", "4", null);
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
    }
}
