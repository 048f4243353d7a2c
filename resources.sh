#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar, puts
# their classes in target/classes, compiles the app's and the libraries' resources with aapt into
# R classes and target/resources.ap_, and tells Robolectric where those are.
set -e
cd "$(dirname "$0")"
rm -rf target/aar-x target/r
mkdir -p target/r target/classes/com/android/tools
res=() packages=()
for aar in target/aar/*.aar; do
    dir=target/aar-x/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
javac --release 17 -nowarn -d target/classes $(find target/r -name R.java)
cat > target/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.pelmelor.wallio
EOF
