#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the repo root, after
# maven-dependency-plugin copied the AARs to target/aar/main and target/aar/test.
# Puts the AARs' classes on the class paths, runs Debian's aapt over the app's and
# the AARs' resources (R classes, resources APK) and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y aapt android-framework-res
fi

unpacked=target/aar/unpacked
rm -rf "$unpacked"
mkdir -p "$unpacked" target/classes target/test-classes target/generated-sources/r

# unzip an AAR and pour its classes.jar and libs/*.jar into a classes folder
extract() { # aar, classes dir
  local dir=$unpacked/$(basename "$1" .aar) jar
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$root/$1")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && jar xf "$root/$jar"); fi
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}

res_args=(-S src/main/res)
packages=()
for aar in target/aar/main/*.aar; do
  extract "$aar" target/classes
  dir=$unpacked/$(basename "$aar" .aar)
  packages+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$dir/AndroidManifest.xml")")
  [ -d "$dir/res" ] || continue
  # aapt 1 with the API 29 framework: drop v30+ folders and rewrite what it can't read
  for d in "$dir"/res/*-v[0-9]*; do
    if [ -d "$d" ] && [ "${d##*-v}" -ge 30 ]; then rm -rf "$d"; fi
  done
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
done

# the tests' own AARs (Robolectric's androidx.test) go to the test classes only
for aar in target/aar/test/*.aar; do
  if [ ! -f "target/aar/main/$(basename "$aar")" ]; then extract "$aar" target/test-classes; fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" "${res_args[@]}" \
  --extra-packages "$extra" -J target/generated-sources/r -F target/resources.apk

config=target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.apk
android_custom_package=mobi.cinema
PROPS
