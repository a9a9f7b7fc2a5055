#!/usr/bin/env bash
# Packs the app's res/ and assets with the res/ of every aar into target/res.apk (Debian's aapt),
# generates R for the app and for each aar's package, puts each aar's classes.jar on the classpath
# (unpacked into target/classes; the tests' own aars into target/test-classes) and tells
# Robolectric where the packed resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/aar-res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
args=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# aars that only the tests use (Robolectric's androidx.test) go on the test classpath
for aar in $T/aar-test/*.aar; do
  if [ ! -f "$T/aar/$(basename "$aar")" ]; then
    unzip -qo "$aar" classes.jar -d $T/aar-res/test
    unzip -qo $T/aar-res/test/classes.jar -d $T/test-classes
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I $FRAMEWORK --extra-packages "$extra" -J $T/generated-sources/r -F $T/res.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res.apk
android_custom_package=com.welneto.bhabhi
PROPS
