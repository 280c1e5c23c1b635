#!/usr/bin/env bash
# Build step (process-classes, after kotlinc): compiles every Java source of target/java-src with the Eclipse compiler,
# -proceedOnError (a method with an error throws when called; the rest runs), then writes the per-file error report
# target/compile-errors.txt and the totals target/error-counts.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
CP="$T/classes:$(tr ':' '\n' < $T/jars.txt | grep -v '/android-all-' | paste -sd: -):$(cat $T/android-api.txt)"
find $T/java-src -name '*.java' > $T/ecj-files.txt
java -Xmx6g -jar $T/tools/ecj-3.40.0.jar -17 -encoding UTF-8 -proceedOnError -maxProblems 1000000 -nowarn -proc:none -g -preserveAllLocals \
  -d $T/classes -cp "$CP" @$T/ecj-files.txt > $T/ecj-main.log 2>&1 || true
bash build/report.sh
