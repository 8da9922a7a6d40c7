#!/bin/bash
# Copies src/main/java and stubs/ to target/src-filtered less the files named in excluded-sources.txt (README says why each
# stays out), unpacks the AARs that Maven copied to target/aars (their classes into target/classes, their res beside them)
# and has Debian's aapt make R for the app, the reader and every library, and the resource package Robolectric reads.
set -e
cd "$(dirname "$0")/.."
rm -rf target/aar target/generated-sources/r target/src-filtered
cp -r src/main/java target/src-filtered
[ -d stubs ] && cp -r stubs/. target/src-filtered/ && rm -rf target/src-filtered/server  # stubs/server: the stand-in server, a test source
while read -r f; do [ -n "$f" ] && rm -f "target/src-filtered/$f"; done < excluded-sources.txt
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
S=""; pk=""
for a in target/aars/*.aar; do
  d=target/aar/$(basename "$a" .aar); mkdir -p "$d"; (cd "$d" && unzip -qo "../../../$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -s "$j" ] && unzip -qqo "$j" -d target/classes || true
  done
  if [ -d "$d/res" ]; then
    # aapt here is older than these libraries: it wants ids as items and framework attributes without a format
    grep -rl '<id \|<attr format="[^"]*" name="android:' "$d/res" | xargs -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    S="$S -S $d/res"
  fi
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# the AARs only the tests use (androidx.test's, through Robolectric) go to target/test-classes
for a in target/aars-test/*.aar; do
  if [ ! -e "target/aars/$(basename "$a")" ]; then
    unzip -p "$a" classes.jar > target/test.jar && unzip -qqo target/test.jar -d target/test-classes
  fi
done
rm -f target/classes/META-INF/MANIFEST.MF target/test-classes/META-INF/MANIFEST.MF target/test.jar
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "com.elvevel.vschoolcore:com.elvevel.vtreader:com.elvevel.vtreader.core$pk"
