#!/usr/bin/env bash
# Builds target/app.apk from src/main/res with the ids of R.java, linked against $1 (android-all),
# and takes the classes.jar out of $2 (androidx.test:monitor's AAR) for the tests' class path.
set -e
mkdir -p target && cd target
awk '/^package/ {p = $2; sub(";", "", p)}
  /static final class/ {t = $5}
  /static int/ {n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6); print p ":" t "/" n " = " $6}' \
  ../src/main/java/app/obvato/in/R.java > ids.txt
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 link -o app.apk --manifest ../src/main/AndroidManifest.xml -I "$1" --stable-ids ids.txt res.zip
jar xf "$2" classes.jar
