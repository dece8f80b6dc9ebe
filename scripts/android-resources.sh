#!/usr/bin/env bash
# Android build step for plain Maven, run by exec-maven-plugin in the generate-sources phase.
#
#   android-resources.sh TARGET_DIR MANIFEST RES_DIR ASSETS_DIR MAIN_AARS TEST_AARS [EXTRA_PACKAGES]
#
# EXTRA_PACKAGES: ":"-separated source packages of the app that use the app's R under their own name.
#
# MAIN_AARS / TEST_AARS: files written by dependency:build-classpath, each a ':'-separated list of
# .aar files in Maven's class-path order (compile+runtime AARs; test-only AARs).
#
# 1. unzips every AAR into TARGET_DIR/aar/<artifactId>-<version>/
# 2. extracts each AAR's classes.jar (and libs/*.jar) into TARGET_DIR/classes (main AARs) or
#    TARGET_DIR/test-classes (test-only AARs): Maven never puts an AAR's classes on a class path.
# 3. runs aapt over RES_DIR plus every main AAR's res/ (app first: the first match wins), against
#    Debian's framework-res.apk; writes R.java for the app package and for each AAR package
#    (--extra-packages, same ids) to TARGET_DIR/generated-sources/aapt, and the compiled
#    resources (resources.arsc, binary manifest, res/, assets/) to TARGET_DIR/resources.apk.
# 4. writes TARGET_DIR/test-classes/com/android/tools/test_config.properties, which Robolectric
#    reads from the test class path to find the manifest and the resource apk.
set -euo pipefail

target=$1 manifest=$2 res=$3 assets=$4 main_aars=$5 test_aars=$6 extra=${7:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "missing '$tool': apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

aar_root=$target/aar
gen=$target/generated-sources/aapt
rm -rf "$aar_root" "$gen"
mkdir -p "$aar_root" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()   # -S dirs of the AARs, in class-path order
packages=()   # packages of the AARs whose classes need an R class

# Rewrites three aapt2-only idioms of newer AARs into what aapt (v1) accepts; no-op for older AARs.
#  - <id name="x"/> in values        -> <item type="id" name="x"/>  (lifecycle 2.3, savedstate 1.1)
#  - <attr name="android:x" format=…> -> <attr name="android:x">    (constraintlayout 2.0 styleables)
#  - "@id/x" used before "@+id/x"     -> "@+id/x" in non-values XML (material 1.4 layouts)
#  - <attr name="android:lStar"/>     -> a local attr android_lStar (core 1.8: API 31, absent from the
#    API-29 framework-res); the styleable field keeps its name ColorStateListItem_android_lStar
aapt2_to_aapt1() {
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -exec sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<attr (format="[^"]*" +)?name="(android:[^"]+)"( +format="[^"]*")?#<attr name="\2"#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

# unpack LIST_FILE CLASSES_DIR COLLECT_RESOURCES
unpack() {
  local list=$1 classes=$2 collect=$3 aar dir pkg
  local -a aars=()
  IFS=: read -r -a aars < "$list" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    dir=$aar_root/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # an empty classes.jar (bugly keeps its classes in libs/) makes unzip exit 1
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d "$classes" || [ $? -eq 1 ]; }
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
    [ "$collect" = yes ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2_to_aapt1 "$dir/res"
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      packages+=("$pkg")
    fi
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}

unpack "$main_aars" "$target/classes" yes
unpack "$test_aars" "$target/test-classes" no

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
args=(package -f -m --auto-add-overlay
      -M "$manifest" -I "$framework"
      -S "$res" "${res_args[@]}"
      -J "$gen" -F "$target/resources.apk")
[ -d "$assets" ] && args+=(-A "$assets")
[ -n "$extra" ] && IFS=: read -r -a more <<< "$extra" && packages+=("${more[@]}")
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
aapt "${args[@]}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.apk
android_custom_package=$app_package
EOF
