#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (Maven puts no AAR on a class path): their
# classes go to target/classes (Robolectric's own test AARs to target/test-classes), and Debian's
# aapt makes R and the resource apk from the app's res and assets and the AARs' res.
set -e
cd "$(dirname "$0")/.."
T=target
res=()
pkgs=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/unpacked/$name
    out=$T/classes
    case $aar in
        $T/aar/test/*) [ -e "$T/aar/main/$name.aar" ] && continue; out=$T/test-classes ;;
    esac
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    mkdir -p $out
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $out = $T/classes ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/app.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.apk
android_custom_package=com.garvivex.sharechatdaily
PROPS
