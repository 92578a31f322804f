#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks the AARs that copy-dependencies left in
# target/aars, puts their classes on the class paths, runs Debian's aapt over the app's and the
# AARs' resources (R classes and the resource package Robolectric loads), and compiles the VPN
# core stand-in (stubs/jni) into libgojni with gcc.
set -euo pipefail
java_home=$1
t=target
rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/native"
res=() pkgs=()
# the app's own resources first (first -S wins), then the AARs in reverse name order
for aar in $(ls -r "$t"/aars/main/*.aar) $(ls "$t"/aars/test/*.aar); do
  name=$(basename "$aar" .aar)
  dest=$t/classes
  [[ $aar == */test/* ]] && { [[ -e $t/aars/main/$name.aar ]] && continue; dest=$t/test-classes; }
  dir=$t/aar/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -e $jar ]] && unzip -qqo "$jar" -d "$dest"
  done
  [[ $dest == "$t/classes" ]] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [[ -d $dir/res ]] && res+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/solivpn.ap_"
gcc -shared -fPIC -O2 -I "$java_home/include" -I "$java_home/include/linux" \
  -o "$t/native/libgojni.so" stubs/jni/gojni.c
