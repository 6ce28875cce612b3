#!/bin/bash
# Run by Maven in generate-sources, after maven-dependency-plugin copied every AAR to target/aar.
# Unpacks the AARs, puts their classes into target/classes (so javac and surefire see them),
# compiles app + library resources with aapt into R.java files (target/r) and a resources APK,
# and writes the test_config.properties that points Robolectric at that APK and the manifest.
set -euo pipefail
shopt -s nullglob
T=target
rm -rf $T/aar/x $T/r
mkdir -p $T/classes $T/r $T/test-classes/com/android/tools
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  # material's transformation package stays out: stubs/ holds the one class the app names
  x=(); [[ $d == */material-* ]] && x=(-x 'com/google/android/material/transformation/*')
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$jar" -d $T/classes "${x[@]}"; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
rm -f $T/aar/*.aar   # so a later run never mixes in AARs of versions no longer in the pom
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
EOT
