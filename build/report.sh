#!/usr/bin/env bash
# Prints the compile error totals (java_errors from ecj's log, kotlin_excluded from build/kotlin-excluded.txt) and writes
# the per-file report target/compile-errors.txt (errors per source file, most first).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
grep -E '^[0-9]+\. ERROR in ' $T/ecj-main.log \
  | sed -E "s#^[0-9]+\. ERROR in (.*) \(at line [0-9]+\)\$#\1#; s#^$PWD/##; s#^target/java-src/##" \
  | sort | uniq -c | sort -rn > $T/compile-errors.txt || true
J=$(awk '{s+=$1} END {print s+0}' $T/compile-errors.txt)
K=$(grep -cv '^\s*\(#\|$\)' build/kotlin-excluded.txt 2>/dev/null || true)
echo "java_errors=$J kotlin_excluded=${K:-0}" | tee $T/error-counts.txt
