#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks every AAR, puts its classes on the class paths,
# and runs one aapt for the app's and the AARs' R classes and the resource package Robolectric reads.
# Arguments: target dir, AAR dir (main/ and test/ below it), R source dir, framework-res.apk.
set -euo pipefail
out=$1 aars=$2 rdir=$3 framework=$4
mkdir -p "$out/classes" "$out/test-classes" "$rdir"
res=(-S src/main/res)
packages=()
for kind in main test; do
  classes=$out/classes
  [ "$kind" = test ] && classes=$out/test-classes
  for aar in "$aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    # The test scope lists the main AARs too; only the test-only ones are unpacked again.
    [ "$kind" = test ] && [ -e "$aars/main/${aar##*/}" ] && continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; fi
    done
    [ "$kind" = test ] && continue
    if [ -d "$dir/res" ]; then
      # aapt v1 wants <item type="id"> where newer AARs write <id>.
      find "$dir/res" -path '*/values*' -name '*.xml' \
        -exec sed -i -E 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
      res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
  --extra-packages "$extra" -J "$rdir" -F "$out/app.apk"
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.phras.phrasedecorated\n' \
  "$PWD/src/main/AndroidManifest.xml" "$out/app.apk" > "$out/test-classes/com/android/tools/test_config.properties"
