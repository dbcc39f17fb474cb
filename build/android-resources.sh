#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts each AAR's classes on the class path,
# makes R (ir.evsavan.app.R and the R of each library package) with Debian's aapt from
# src/main/res and the AARs' res/, and writes the resources file that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# unpack AAR OUT: unzips the AAR file into a folder beside it and its classes into OUT.
unpack() {
  aar=${1%.aar}
  if [ ! -d "$aar" ] || [ "$1" -nt "$aar" ]; then rm -rf "$aar"; unzip -qo "$1" -d "$aar"; fi
  [ -f "$aar/classes.jar" ] && { unzip -qo "$aar/classes.jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]; }
  true
}
for file in "$t"/test-aars/*.aar; do unpack "$file" "$t/test-classes"; done

res=(-S src/main/res)
packages=()
for file in "$t"/aars/*.aar; do
  unpack "$file" "$t/classes"
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  package=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && [ -d "$aar/res" ] && packages+=("$package")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$framework" \
  ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=ir.evsavan.app
PROPS
