#!/usr/bin/env bash
# Unpacks the AAR libraries Maven copied to target/aars (classes onto the class path, res to aapt),
# links the app's and the libraries' resources with aapt into target/resources.ap_, writes the R
# classes of the app and of every library package, and the test_config.properties through which
# Robolectric finds the binary resources.
set -euo pipefail
base="$1"; target="$2"
aars="$target/aars"; work="$target/aar-unpacked"; classes="$target/classes"; rsrc="$target/generated-sources/r"
mkdir -p "$work" "$classes" "$rsrc"
resargs=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets") || assets=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt 10 reads neither aapt2's <id> tag nor a format given again for an android: attribute
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
      # and an id named before the view that creates it
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    fi
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  if [ -d "$dir/libs" ]; then for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$classes"; done; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resargs+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# R packages the app's own code imports besides its manifest package
for p in $(cat "$base/build/r-packages.txt" 2>/dev/null); do packages+=("$p"); done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.lanmefen.fcc$' | sort -u | paste -sd: -)
rm -rf "$rsrc"; mkdir -p "$rsrc"
aapt package -f -m --auto-add-overlay --max-res-version 29 \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${resargs[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$rsrc" -F "$target/resources.ap_"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lanmefen.fcc
PROPS
