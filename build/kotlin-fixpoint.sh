#!/usr/bin/env bash
# Recomputes build/kotlin-excluded.txt: starts from every Kotlin file, compiles, moves the files with errors to the
# exclusion list, and repeats until the rest compiles. Run it after a change that lets more Kotlin files compile.
set -uo pipefail
cd "$(dirname "$0")/.."
: > build/kotlin-excluded.txt; mkdir -p target
for round in $(seq 1 30); do
  RES_DIR=${RES_DIR:-src/main/res} mvn -B -o compile > target/kotlin-round.log 2>&1 && break
  grep -oE '^\[ERROR\] (file://)?[^ ]*\.kt' target/kotlin-round.log | sed -E 's#^\[ERROR\] (file://)?##; s#^.*/target/kt-src/##' \
    | sort -u > target/kotlin-new.txt
  if [ ! -s target/kotlin-new.txt ]; then echo "round $round: build failed without Kotlin file errors"; tail -30 target/kotlin-round.log; exit 1; fi
  cat target/kotlin-new.txt >> build/kotlin-excluded.txt; sort -u -o build/kotlin-excluded.txt build/kotlin-excluded.txt
  echo "round $round: +$(wc -l < target/kotlin-new.txt) excluded, total $(wc -l < build/kotlin-excluded.txt)"
done
