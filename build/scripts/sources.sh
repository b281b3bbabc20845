#!/usr/bin/env bash
# app, generate-sources. Args: <repo root> <out dir> <test out dir>
# Links every source file of src/main/java and stubs/ (but stubs/server, a test source root) into
# <out dir>, and of src/test/java into <test out dir>, except the paths that build-excludes.txt
# names (one path a line, relative to the repo root; # starts a comment).
# The compilers read the out dirs, so a file leaves the build by one line in that list.
set -euo pipefail
ROOT="$1"; OUT="$2"; TEST_OUT="$3"
rm -rf "$OUT" "$TEST_OUT"; mkdir -p "$OUT" "$TEST_OUT"
cd "$ROOT"
{ find src/main/java src/test/java stubs -path stubs/server -prune -o -type f \( -name '*.kt' -o -name '*.java' \) -print 2>/dev/null || true; } | sort \
  | grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-excludes.txt | grep -v '^$'; echo '/nonexistent') \
  | while read -r f; do
      case "$f" in
        src/main/java/*) dest="$OUT/${f#src/main/java/}" ;;
        src/test/java/*) dest="$TEST_OUT/${f#src/test/java/}" ;;
        *) dest="$OUT/${f#stubs/}" ;;
      esac
      mkdir -p "$(dirname "$dest")"; ln -s "$ROOT/$f" "$dest"
    done
echo "sources: $(find "$OUT" "$TEST_OUT" -type l | wc -l) files in the build, $(grep -cv '^\s*\(#\|$\)' build-excludes.txt) left out"
