#!/usr/bin/env bash
# app, generate-sources. Args: <repo root> <out dir>
# Links every source file of src/main/java and stubs/ into <out dir>, except the paths that
# build-excludes.txt names (one path a line, relative to the repo root; # starts a comment).
# The compilers read <out dir>, so a file leaves the build by one line in that list.
set -euo pipefail
ROOT="$1"; OUT="$2"
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$ROOT"
{ find src/main/java stubs -path stubs/server -prune -o -type f \( -name '*.kt' -o -name '*.java' \) -print 2>/dev/null || true; } | sort \
  | grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-excludes.txt | grep -v '^$'; echo '/nonexistent') \
  | while read -r f; do
      case "$f" in src/main/java/*) rel="${f#src/main/java/}" ;; *) rel="${f#stubs/}" ;; esac
      mkdir -p "$OUT/$(dirname "$rel")"; ln -s "$ROOT/$f" "$OUT/$rel"
    done
echo "sources: $(find "$OUT" -type l | wc -l) files in the build, $(grep -cv '^\s*\(#\|$\)' build-excludes.txt) left out"
