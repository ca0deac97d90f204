#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied, compiles the app's and the AARs' res/ with Debian's aapt into a resource APK for
# Robolectric, and writes the libraries' R classes. The two committed R classes stay as committed.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# The AARs' classes go on the compile classpath (target/classes), their res/ to aapt, rewritten
# where aapt2-only syntax would stop aapt1.
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for lib in "$d"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$T/classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e \
      's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
done
# Robolectric's own AARs (androidx.test) only need their classes on the test classpath.
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -qo -p "$aar" classes.jar > "$T/test-aar-classes.jar"
  unzip -qo "$T/test-aar-classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done

# The first -S that defines a resource wins: the app, then the AARs dependents-first.
res_args=(-S src/main/res)
packages=()
for d in $(for r in "$T"/aar/*/R.txt; do echo "$(wc -l <"$r") $(dirname "$r")"; done | sort -rn | cut -d' ' -f2); do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -F "$T/resources.apk" -J "$T/generated-sources/r" "${res_args[@]}" --extra-packages "$extra"
rm "$T/generated-sources/r/com/ralmerel/headlinewidget/R.java" "$T/generated-sources/r/androidx/cardview/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ralmerel.headlinewidget
EOF
