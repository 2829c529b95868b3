#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AAR dependencies' classes into target/classes and
# links the app's resources with the libraries' ones by Debian's aapt2 against framework-res.apk.
# The committed R classes keep their ids (--stable-ids); their generated twins are dropped.
set -euo pipefail
cd "$(dirname "$0")"
T=target
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
rm -rf "$T/aar" "$T/res-compiled" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-compiled" "$T/classes" "$T/generated-sources/r"

overlays=()
packages=()
for aar in $(tr ':' '\n' < "$T/aars.txt"); do
    d="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        "$AAPT2" compile --dir "$d/res" -o "$T/res-compiled/$(basename "$d").zip"
        overlays+=(-R "$T/res-compiled/$(basename "$d").zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

# One line a committed id, e.g. com.mivorix.jameelasp:layout/activity_home = 0x7f0c0020
awk '/static final class/ { type = $5 }
     type != "styleable" && /public static final int [A-Za-z0-9_]+ = [0-9]+;/ {
         name = $5; value = $7; sub(";", "", value)
         if (type == "style") gsub("_", ".", name)
         printf "com.mivorix.jameelasp:%s/%s = 0x%08x\n", type, name, value
     }' src/main/java/com/mivorix/jameelasp/R.java src/main/java/androidx/cardview/R.java > "$T/stable-ids.txt"

"$AAPT2" compile --dir src/main/res -o "$T/res-compiled/app.zip"
"$AAPT2" link -o "$T/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml "${overlays[@]}" -R "$T/res-compiled/app.zip" \
    --auto-add-overlay --stable-ids "$T/stable-ids.txt" --java "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$T/generated-sources/r/com/mivorix/jameelasp/R.java" "$T/generated-sources/r/androidx/cardview/R.java"
