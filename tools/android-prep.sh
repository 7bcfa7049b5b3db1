#!/usr/bin/env bash
# Build preparation (generate-sources): the app's sources less the out-of-build list, the AARs' classes on the
# class path, their res merged as aapt overlays, and aapt's R classes and resources.ap_ for Robolectric.
set -euo pipefail
base="$1"; target="$2"

# 1. Sources: every file under src/main/java except those named (relative to src/main/java) in build/out-of-build.txt (or in $OUT_LIST)
rm -rf "$target/app-src"; mkdir -p "$target/app-src"
( cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort ) > "$target/all-src.txt"
grep -v '^\s*#' "${OUT_LIST:-$base/build/out-of-build.txt}" | sed '/^\s*$/d' | sort -u > "$target/out-src.txt"
comm -23 "$target/all-src.txt" "$target/out-src.txt" > "$target/in-src.txt"
( cd "$base/src/main/java" && tar -cf - -T "$target/in-src.txt" ) | ( cd "$target/app-src" && tar -xf - )

# 2. AARs: unzip each, explode its jars into the output class dir (main) or test-classes (test)
mkdir -p "$target/classes" "$target/test-classes"
for scope in main test; do
  dest=$([ "$scope" = main ] && echo "$target/classes" || echo "$target/test-classes")
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$scope/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        # a library built on android.support (and not itself part of it or of AndroidX) is pointed at AndroidX
        if unzip -p "$jar" | grep -ac 'android/support/' >/dev/null && ! unzip -l "$jar" | grep -c ' \(androidx\|android/support\)/' >/dev/null; then
          java -cp "$target/tools/*" "$base/tools/Jetify.java" "$jar" >/dev/null
        fi
        unzip -q -o "$jar" -d "$dest"
      done
      rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class" "$dest/META-INF/versions"
      # aapt 10 (aapt1) reads aapt2-era res only after three rewrites
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*values*' -name '*.xml' -exec perl -pi -e \
          's|<id name="([^"]+)"\s*/>|<item type="id" name="$1"/>|g; s|(<attr\s+)format="[^"]*"\s+(name="android:)|$1$2|g; s|(<attr\s+name="android:[^"]+")\s+format="[^"]*"|$1|g' {} +
        find "$dir/res" -path '*layout*' -name '*.xml' -exec perl -pi -e 's|"\@id/|"\@+id/|g' {} +
      fi
    fi
  done
done

# 3. aapt: the app's res first, each AAR's res as an overlay; R for the app and every library package
gen="$target/generated-sources/aapt"; rm -rf "$gen"; mkdir -p "$gen"
overlays=(); pkgs=()
for dir in "$target"/aar/main/*/; do
  [ -d "$dir/res" ] && overlays+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
pkgs+=(app com.zenlelia.baselibrary androidx.databinding.library)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${overlays[@]}" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenlelia.powerinsight
PROPS
