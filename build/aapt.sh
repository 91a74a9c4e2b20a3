#!/bin/sh
# Runs Debian's aapt: writes R.java for the app's package and for every other package whose R the
# code or the support libraries use, the resource APK that Robolectric reads, and Robolectric's
# test_config.properties pointing at them.
# usage: aapt.sh <project dir> <target dir> <framework-res.apk>
set -e
base=$1; target=$2; fw=$3
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-config/com/android/tools"
res="-S $base/src/main/res"
# Packages of the app whose files use an R of their own package or import one.
pkgs="app.ui:common:com.dradatro.android.common:com.dradatro.android.voicefeedback:com.dradatro.android.content:com.dradatro.android.deeplinking.engine.data:com.android.databinding.library:com.pushwoosh"
for d in "$target"/aar-res/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" $res \
  $assets -I "$fw" -J "$gen" --extra-packages "$pkgs" \
  -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.dradatro.android.butttrainer.lite
PROPS
