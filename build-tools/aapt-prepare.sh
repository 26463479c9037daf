#!/usr/bin/env bash
# aapt-prepare.sh BASEDIR BUILDDIR  -- run by exec-maven-plugin in generate-sources.
# Before it, maven-dependency-plugin copied the AAR files into
#   BUILDDIR/aar/main/*.aar  (compile/runtime scope)   BUILDDIR/aar/test/*.aar  (test scope)
# This script:
#   1. unpacks each AAR to BUILDDIR/aar/unpacked/{main,test}/<artifact>-<version>/
#   2. rewrites the few aapt2-only resource forms that Debian's aapt (v1) rejects
#   3. runs aapt v1 over the app res + every AAR's res against the API 29 framework-res.apk:
#        R.java for the app package and every library package (--extra-packages) -> generated-sources/aapt
#        binary resource apk (resources.arsc, compiled XML, assets)               -> BUILDDIR/resources.ap_
#   4. writes com/android/tools/test_config.properties (read by Robolectric 4.18.1:
#      android_merged_manifest, android_resource_apk, android_custom_package)
#   5. unzips the AARs' classes.jar (+ libs/*.jar) into BUILDDIR/classes (main) and
#      BUILDDIR/test-classes (test-only AARs such as androidx.test:monitor), so javac and surefire see
#      them, and keeps a copy of each jar in BUILDDIR/aar-jars/{main,test}/
# Needs: apt-get install aapt android-framework-res unzip perl
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?builddir}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
UNPACK=$OUT/aar/unpacked
MAIN_AARS=$UNPACK/main
TEST_AARS=$UNPACK/test
APP_RES=$UNPACK/app-res
GEN=$OUT/generated-sources/aapt
CFG=$OUT/generated-test-resources/aapt/com/android/tools
APK=$OUT/resources.ap_
ASSETS=$OUT/aar/merged-assets

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PKG=$(manifest_package "$MANIFEST")

rm -rf "$UNPACK" "$GEN" "$CFG" "$ASSETS" "$OUT/aar-jars"
mkdir -p "$APP_RES" "$GEN" "$CFG" "$ASSETS" "$OUT/classes" "$OUT/test-classes" "$OUT/aar-jars/main" "$OUT/aar-jars/test"
shopt -s nullglob

# 1. unpack
for kind in main test; do
  for a in "$OUT/aar/$kind"/*.aar; do
    d=$UNPACK/$kind/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  done
done
cp -r "$BASE/src/main/res/." "$APP_RES/"   # the app's res gets the same treatment, src/ stays untouched

# 2. aapt2-only forms -> aapt v1 forms (applied to the unpacked copies only)
#   <id name="x"/>                               -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/>  (inside declare-styleable)
#   <dimen name="x">30%</dimen>                  -> <item name="x" type="dimen" format="fraction">30%</item>
#   "@id/x" forward reference in layouts/xml     -> "@+id/x"
#   @android:color/system_accent1_600 (API 31, absent from the API 29 framework-res.apk, used by
#   material >= 1.5 in values-v31/color-v31)     -> a fixed grey of that tone (#FF666666)
SYSCOLOR='s{\@android:color/system_[a-z]+[0-9]_([0-9]+)}{my $g=int(255*(1-$1/1000)+0.5); sprintf("#FF%02X%02X%02X",$g,$g,$g)}ge;'
find "$MAIN_AARS" "$APP_RES" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
  s{<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  '"$SYSCOLOR"
find "$MAIN_AARS" "$APP_RES" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e '
  s{="\@id/}{="\@+id/}g;
  '"$SYSCOLOR"

# 3. aapt: app res first (highest priority), then every AAR's res (--auto-add-overlay)
res_args=(-S "$APP_RES")
pkgs=()
for d in "$MAIN_AARS"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  # an R class is needed for every library whose R.txt is non-empty
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(manifest_package "$d/AndroidManifest.xml")
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$APK"

# 4. Robolectric "build system API" config
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS

# 5. classes
extract() { # unpacked-aar-dir classes-dir jar-copy-dir
  local name; name=$(basename "$1")
  if [ -f "$1/classes.jar" ]; then
    unzip -qqo "$1/classes.jar" -x 'META-INF/*' -d "$2" 2>/dev/null; cp "$1/classes.jar" "$3/$name.jar"
  fi
  for j in "$1"/libs/*.jar; do
    unzip -qqo "$j" -x 'META-INF/*' -d "$2" 2>/dev/null; cp "$j" "$3/$name-$(basename "$j")"
  done
}
for d in "$MAIN_AARS"/*/; do extract "${d%/}" "$OUT/classes" "$OUT/aar-jars/main"; done
for d in "$TEST_AARS"/*/; do extract "${d%/}" "$OUT/test-classes" "$OUT/aar-jars/test"; done
echo "aapt-prepare: R for $APP_PKG + ${#pkgs[@]} library packages; resources in $APK"
