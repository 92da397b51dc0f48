#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar-files,
# puts their classes where javac and the tests find them, and runs aapt over the app's and the
# AARs' resources: R.java for the app and each library package, and target/resources.ap_.
set -euo pipefail
target=$1 framework=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=() packages=()
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar) dir="$target/aars/$name"
  [ -d "$dir" ] || unzip -qo "$f" -d "$dir"
  out="$target/classes"
  case $name in monitor|espresso-*) out="$target/test-classes";; esac   # androidx.test's AARs serve the tests only
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  case $name in monitor|espresso-*) continue;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
