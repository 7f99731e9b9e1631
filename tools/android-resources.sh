#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar (their classes go on the class paths, their
# resources to aapt), then has Debian's aapt build R for the app and for the libraries that read
# their own R, and the resource package Robolectric loads (target/resources.ap_).
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/x
RES="-S src/main/res"
PKGS=""
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for aar in $T/aar/$kind/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/x/$name
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -q -o "$jar" -d $out -x 'META-INF/*' || [ $? = 11 ]; }
      done
    fi
    if [ $kind = main ] && [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
      RES="$RES -S $dir/res"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      PKGS="$PKGS:$pkg"
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES \
  -A src/main/assets -I $FRAMEWORK --extra-packages "${PKGS#:}" \
  -J $T/generated-sources/r -F $T/resources.ap_
