#!/bin/sh
# Run by exec-maven-plugin in generate-sources (see pom.xml).
# 1. unpacks each AAR that maven-dependency-plugin copied into a folder of its own
#    (main AARs -> $AAR_DIR/main/<groupId>.<artifactId>, test-only AARs -> $AAR_DIR/test/...);
# 2. runs Debian's aapt (v1) on the app's res + every main AAR's res, making
#    R.java for the app package and for each library package whose classes use
#    their own R, plus the binary resource package resources.ap_ that Robolectric loads.
# maven-antrun-plugin then unzips the classes.jar files into target/classes and target/test-classes.
#
# usage: aapt.sh <main aar files> <test aar files> <aar unpack dir> <aapt out dir> <R.java dir>
#                <AndroidManifest.xml> <app res dir> <framework-res.apk> <assets dir>
set -eu

MAIN_AARS=$1   # target/aar-files/main   (*.aar, compile scope)
TEST_AARS=$2   # target/aar-files/test   (*.aar, test/runtime scope only, e.g. androidx.test:monitor)
AAR_DIR=$3     # target/aar
OUT=$4         # target/aapt             (resources.ap_, AndroidManifest.xml, R.txt)
GEN=$5         # target/generated-sources/r
MANIFEST=$6    # src/main/AndroidManifest.xml
APP_RES=$7     # src/main/res
FRAMEWORK=$8   # /usr/share/android-framework-res/framework-res.apk
ASSETS=$9      # src/main/assets

command -v aapt >/dev/null 2>&1 || {
  echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null 2>&1 || {
  echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || {
  echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$AAR_DIR" "$GEN" "$OUT"
mkdir -p "$AAR_DIR/main" "$AAR_DIR/test" "$GEN" "$OUT"

# test-only AARs: just unpack (their classes go on the test classpath)
for aar in "$TEST_AARS"/*.aar; do
  [ -e "$aar" ] || continue
  dir="$AAR_DIR/test/$(basename "$aar" .aar)"
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
done

set -- -S "$APP_RES"          # app res first: it overrides the libraries
EXTRA=""
for aar in "$MAIN_AARS"/*.aar; do
  [ -e "$aar" ] || continue
  dir="$AAR_DIR/main/$(basename "$aar" .aar)"
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  # library resources (skip AARs whose res/ is missing or empty)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    set -- "$@" -S "$dir/res"
  fi
  # a library package needs an R class only if its own classes refer to it
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ]; then
    path=$(echo "$pkg" | tr . /)
    if unzip -p "$dir/classes.jar" 2>/dev/null | grep -a -q -F "$path/R\$"; then
      case ":$EXTRA:" in *":$pkg:"*) ;; *) EXTRA="${EXTRA:+$EXTRA:}$pkg" ;; esac
    fi
  fi
done

# Robolectric's android_merged_manifest (no manifest merging: the app's own manifest)
cp "$MANIFEST" "$OUT/AndroidManifest.xml"

echo "aapt: R classes for the app and: $EXTRA"
aapt package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "$@" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -A "$ASSETS" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
