#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and puts their classes in the build's output
# directory, so that they are on the compile and test class path. Then runs Debian's aapt over the
# app's resources and those of the AARs: writes the R classes (the manifest's package and the other
# R packages the code imports in full, each AAR's package with the symbols of its R.txt) and the
# resource APK, and tells Robolectric where they are (test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
# R classes that the code imports and that no library or hand-written table provides.
packages=(com.salesforce.android.smi.ui com.dev.garnenex com.dev.mobiledefense
          com.mivilin.rescuesdk.ext.remotecameraview com.facebook.react)
mkdir -p "$target/classes"
attrs=$target/framework-attrs.txt
[ -s "$attrs" ] || aapt dump resources "$framework" | grep -oE "android:attr/[A-Za-z0-9_]+" | sort -u > "$attrs"
compat=$target/res-compat/values/compat_attrs.xml
for file in "$target"/aar/*.aar; do
    dir=${file%.aar}
    [ -d "$dir" ] && [ "$dir" -nt "$file" ] && continue
    rm -rf "$dir"
    # Resources for API 30 and later don't link against Debian's framework-res (API 29).
    unzip -qq -o "$file" -d "$dir" -x 'res/*-v3[0-9]/*' 'jni/*'
    # aapt doesn't know the <id name=".."/> shorthand of newer libraries.
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item name="\1" type="id"/>#g' {} +
    python3 "$base/tools/fix_aar_res.py" "$attrs" "$compat" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
done
res=(-S "$base/src/main/res")
libraries=()
for aar in "$target"/aar/*/; do
    [ -f "$aar/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res+=(-S "$aar/res"); fi
    # A library's R class holds the symbols of its R.txt (as the Android build does); without one, all.
    if [ -f "$aar/R.txt" ]; then libraries+=("$pkg=$aar/R.txt"); elif [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
[ -f "$compat" ] && res+=(-S "$target/res-compat")
rdir=$target/generated-sources/r
mkdir -p "$rdir"
# The app's assets merged with the libraries' (as the Android build does), e.g. threetenabp's TZDB.dat.
merged_assets=$target/merged-assets
rm -rf "$merged_assets"; mkdir -p "$merged_assets"
for aar in "$target"/aar/*/; do if [ -d "$aar/assets" ]; then cp -r "$aar/assets/." "$merged_assets/"; fi; done
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$merged_assets/"; fi
assets=(-A "$merged_assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$framework" "${res[@]}" "${assets[@]}" \
    -J "$rdir" --extra-packages "$extra" --output-text-symbols "$target" -F "$target/resources.ap_"
python3 "$base/tools/rclasses.py" "$target/R.txt" "$rdir" "${libraries[@]}"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_resources=$base/src/main/res
android_merged_assets=$merged_assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
