#!/usr/bin/env python3
"""Stages the sources the build compiles: every file under src/main/java (and the library
stand-ins under stubs/lib) except those on the left-out list in README.md (the fenced block
between the "BEGIN left-out" and "END left-out" markers; a line is a path under src/main/java,
a folder ending in "/" leaves out all below it, "#" starts a comment). Files are hard-linked
into target/app-src, which kotlinc and javac compile.  Usage: python3 tools/stage-sources.py
"""
import os, shutil
from pathlib import Path

BASE = Path(__file__).resolve().parent.parent
SRC = BASE / "src" / "main" / "java"
OUT = BASE / "target" / "app-src"


def left_out():
    lines, inside = [], False
    for line in (BASE / "README.md").read_text(encoding="utf-8").splitlines():
        if "BEGIN left-out" in line:
            inside = True
        elif "END left-out" in line:
            inside = False
        elif inside:
            line = line.split("#")[0].strip()
            if line and not line.startswith("```"):
                lines.append(line)
    return lines


def main():
    skip = left_out()
    files, dirs = set(s for s in skip if not s.endswith("/")), tuple(s for s in skip if s.endswith("/"))
    if OUT.exists():
        shutil.rmtree(OUT)
    n = 0
    for root in (SRC, BASE / "stubs" / "lib"):
        for f in sorted(root.rglob("*")):
            if not f.is_file() or f.suffix not in (".kt", ".java"):
                continue
            rel = f.relative_to(root).as_posix()
            if root == SRC and (rel in files or rel.startswith(dirs)):
                continue
            dst = OUT / rel
            dst.parent.mkdir(parents=True, exist_ok=True)
            os.link(f, dst)
            n += 1
    print(f"stage-sources: {n} files staged, {len(files)} files and {len(dirs)} folders left out")


if __name__ == "__main__":
    main()
