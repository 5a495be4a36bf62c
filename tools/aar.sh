#!/usr/bin/env bash
# Called by Maven (pom.xml, phase generate-sources) after maven-dependency-plugin copied the AARs
# into target/aar/main-files (compile scope) and target/aar/test-files (test scope).
# It makes what Gradle's Android plugin would:
#   - the AARs' classes (classes.jar, libs/*.jar) unpacked into target/classes (main AARs)
#     and target/test-classes (test AARs, e.g. androidx.test:monitor brought by Robolectric)
#   - R.java with final ids for the app package and for every AAR package whose R.txt is not empty
#     (target/generated-sources/r)
#   - target/resources.ap_: app + AAR resources compiled by Debian's aapt (v1) against
#     framework-res.apk (API 29), with the manifest and src/main/assets, for Robolectric
#     (src/test/resources/com/android/tools/test_config.properties points at it)
set -euo pipefail
BASEDIR=${1:?usage: aar.sh BASEDIR TARGETDIR}
TARGET=${2:?usage: aar.sh BASEDIR TARGETDIR}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-34}
WORK=$TARGET/aar

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[aar] installing Debian packages aapt and android-framework-res"
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "[aar] needs Debian packages aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
    exit 1
  fi
fi

unzip_to() { # archive destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$(readlink -f "$1")")
  fi
}

shopt -s nullglob
# 1. unpack each AAR into its own folder; its classes onto the class path
# (once per set of AARs: a later run only compiles the resources again)
if [ ! -e "$WORK/unpacked" ] || [ -n "$(find "$WORK"/main-files "$WORK"/test-files -newer "$WORK/unpacked" -name "*.aar" 2>/dev/null)" ]; then
rm -rf "$WORK/main" "$WORK/test" "$WORK/extra-res"
for scope in main test; do
  out=$TARGET/classes; [ $scope = test ] && out=$TARGET/test-classes
  for aar in "$WORK/$scope-files"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$WORK/$scope/$(basename "$aar" .aar)
    unzip_to "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip_to "$jar" "$out"; fi
    done
  done
  rm -f "$out/META-INF/MANIFEST.MF"
done

# 2. make the AAR resources acceptable to aapt v1 (they were written for aapt2)

values=("$WORK"/main/*/res/values*/*.xml)
if [ ${#values[@]} -gt 0 ]; then
  # <id name="x"/> is aapt2 shorthand for <item type="id" name="x"/>;
  # aapt v1 refuses a format on an android: attr inside declare-styleable
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
             s#<attr format="[^"]*" name="android:#<attr name="android:#g' "${values[@]}"
fi
touch "$WORK/unpacked"
fi
# aapt v1 resolves @id/x only if x is already declared: declare every @+id of the AARs up front
mkdir -p "$WORK/extra-res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' --include='*.xml' "$WORK"/main/*/res 2>/dev/null \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#' || true
  echo '</resources>'
} > "$WORK/extra-res/values/aar_ids.xml"

# 3. one aapt run: app res first (wins), then the AARs'; R for the app and each AAR package
res_args=(-S "$BASEDIR/src/main/res" -S "$WORK/extra-res")
packages=()
for dir in "$WORK"/main/*/; do
  dir=${dir%/}
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$TARGET/assets" "$TARGET/generated-sources/r"
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$TARGET/assets/"
rm -rf "$TARGET/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" -A "$TARGET/assets" \
  --extra-packages "$extra" \
  -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"
echo "[aar] $(ls "$WORK"/main | wc -l) main AARs, $(ls "$WORK"/test 2>/dev/null | wc -l) test AARs, R for $((${#packages[@]} + 1)) packages -> $TARGET/resources.ap_"
