/*
 * Drives the card screen through the Screens helpers, both offline with built-in cards and online
 * with served ones. Each test first runs MainActivity through startApp to fill the shared data,
 * then opens Card_activity with the id, cid and name extras. The main test types a text, picks a
 * colour and size, drags the text and shares the page, checking each effect on the activity's
 * public views. After each test the FileProvider roots are cleared so the next test's share starts
 * fresh.
 */
package com.garvivex.sharechatdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.garvivex.sharechatdaily.Activity.Card_activity;
import com.garvivex.sharechatdaily.Adapter.Image_pagercard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest {

    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Screens.forgetFileProviderRoots();
    }

    @Test
    public void cardsCarryTheNameTakeTextColourAndSizeAndAreShared() {
        Screens.startApp(false);
        // The extras are id "1" for the category, cid "1" for the card screen and the name shown
        // on every card.
        Card_activity card = Screens.open(Card_activity.class, "1", "1", "Asha");
        assertEquals(2, card.viewPager.getAdapter().getCount());
        assertEquals("Asha", card.textViews[0].getText().toString());
        // the pager pages through RotateUpTransformer: the next page is tilted
        assertEquals(-15f, card.layouts[1].getRotation(), 0.01f);

        card.findViewById(R.id.text).performClick();
        // The dialog trims the typed text: "  Happy day  " becomes "Happy day".
        Screens.addText("  Happy day  ");
        assertEquals("Happy day", card.textViews[0].getText().toString());

        // Swatch 2 gives red 0xFFF44336. pickColour sets the size bar to 30 − 10 = 20, which the
        // screen turns back into a text size of 30.
        Screens.pickColour(card, R.id.fab, 2, 30);
        assertEquals(0xFFF44336, card.textViews[0].getCurrentTextColor());
        assertEquals(30f, card.textViews[0].getTextSize(), 0.01f);

        // Dragging the text 30 px to the right ends with an up event, after which card.bmap must
        // hold a bitmap with a width.
        Screens.touch(card.textViews[0], MotionEvent.ACTION_DOWN, 10, 10);
        Screens.touch(card.textViews[0], MotionEvent.ACTION_MOVE, 40, 10);
        Screens.touch(card.textViews[0], MotionEvent.ACTION_UP, 40, 10);
        assertTrue(card.bmap.getWidth() > 0);

        card.findViewById(R.id.send).performClick();
        Screens.assertShared(card);
    }

    @Test
    public void aCategoryWithoutCardsHasNoPageForItsButtons() {
        Screens.startApp(false);
        Card_activity card = Screens.open(Card_activity.class, "9", "1", "Asha");
        Screens.assertButtonsDoNothing(card, R.id.text, R.id.fab, R.id.send);
    }

    @Test
    public void onlineCardsAreTheServedOnesOfTheCategory() {
        Screens.startApp(true);
        Card_activity card = Screens.open(Card_activity.class, "2", "1", "Ravi");
        Image_pagercard pages = (Image_pagercard) card.viewPager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("http://data.example/app/img/com.garvivex.sharechatdaily/c2_card2.png", pages.list.get(1).getImg());
        assertEquals("Ravi", card.textViews[1].getText().toString());
    }
}
