#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/files (their classes to target/aar/classes, the
# test-only androidx.test monitor to target/aar/test-classes), then builds R for the app and for
# every library package that has resources, the resource apk and Robolectric's class-path config
# with Debian's aapt. Maven runs it in generate-sources.
# Usage: make-res.sh <project dir>
set -euo pipefail
base=$(cd "$1" && pwd)
out=$base/target
aar=$out/aar
gen=$out/generated-sources/r
config=$out/test-config/com/android/tools
mkdir -p "$gen" "$config" "$aar/classes" "$aar/test-classes"
libres=() packages=()
for file in "$aar"/files/*.aar; do
  name=$(basename "$file" .aar)
  dir=$aar/unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$file" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  classes=$aar/classes
  [ "$name" = androidx.test-monitor ] && classes=$aar/test-classes
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    libres+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
app=()
[ -d "$base/src/main/res" ] && app+=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && app+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${app[@]}" "${libres[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$config/test_config.properties" <<CONFIG
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.business.zhi20
CONFIG
