#!/usr/bin/env bash
# Run by Maven at initialize. 1) Copies src/main/java, less the files in build/left-out.txt, to
# target/src-main (what both compilers read). 2) Puts the classes of the AARs that Maven copied into
# target/aar (main) and target/aar-test (tests) on the class path. 3) Packs the app's resources with
# those of the AARs through Debian's aapt2, ids pinned from the committed R.java; aapt2 writes R.
set -euo pipefail
t=target
python3 build/sources.py src/main/java build/left-out.txt $t/src-main
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/flat $t/generated-sources/r $t/test-classes/com/android/tools
pkgs=(); flats=()
for aar in $t/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$t/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    rm -rf "$d"/res/values-v31 "$d"/res/*-v3[2-9]*   # API 31+ attrs that framework-res (API 29) lacks
  fi
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d $t/classes || true; }   # Kotlin finds top-level functions (lifecycleScope, toColorInt ...) through these
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f $t/flat/$n.zip ] || aapt2 compile --dir "$d/res" -o $t/flat/$n.zip
    flats+=(-R $t/flat/$n.zip)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $t/aar-test/*.aar; do
  d=$t/aar-test/$(basename "$aar" .aar); mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  unzip -q -o "$d/classes.jar" -d $t/test-classes -x 'META-INF/*'
done
rm -f $t/flat/app.zip; aapt2 compile --dir src/main/res -o $t/flat/app.zip
python3 build/stable_ids.py src/main/java/com/brisarel/tag/watch/R.java > $t/stable-ids.txt
extra=$(IFS=:; echo "${pkgs[*]}")
# A later -R overlay wins over an earlier one: the app's own resources come last.
# Debian's aapt2 predates <queries> (API 30): it links a copy without it; Robolectric reads the whole manifest.
python3 -c 'import re,sys; sys.stdout.write(re.sub(r"\s*<queries>.*?</queries>", "", open(sys.argv[1]).read(), flags=re.S))' \
  src/main/AndroidManifest.xml > $t/AndroidManifest.aapt.xml
aapt2 link --auto-add-overlay --no-version-vectors -I $fw --manifest $t/AndroidManifest.aapt.xml \
  "${flats[@]}" -R $t/flat/app.zip --stable-ids $t/stable-ids.txt \
  --java $t/generated-sources/r --extra-packages "$extra" -o $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.brisarel.tag.watch\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
