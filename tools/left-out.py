#!/usr/bin/env python3
"""Recomputes the left-out list of a checkout: empties the list in README.md, then compiles
(mvn -o -q compile) and leaves out every file with an error until the build passes; finally groups
the list by reason.  Usage: python3 tools/left-out.py [REPO_DIR] [--keep]  (--keep: start
from the current list instead of an empty one).  Logs: REPO_DIR/target/triage-*.log"""
import re, subprocess, sys, collections
from pathlib import Path
args = [a for a in sys.argv[1:] if not a.startswith('--')]
repo = Path(args[0] if args else Path(__file__).resolve().parent.parent).resolve()
README = repo / 'README.md'
BLOCK = re.compile(r'(<!-- BEGIN left-out -->\n```\n)(.*?)(```\n<!-- END left-out -->)', re.S)
def get():
    t = README.read_text(); m = BLOCK.search(t)
    return [l.split('#')[0].strip() for l in m.group(2).splitlines() if l.split('#')[0].strip()]
def put(lines):
    t = README.read_text(); m = BLOCK.search(t)
    README.write_text(t[:m.start(2)] + ''.join(l + '\n' for l in lines) + t[m.end(2):])
if '--keep' not in sys.argv:
    put([])
names = collections.defaultdict(set); first = {}; firstpass = set()
ERR = re.compile(r'ERROR\] (?:file://)?' + re.escape(str(repo)) + r'/target/app-src/(\S+?\.(?:kt|java)):[\[\d:, \]]*(.*)')
import shutil
for it in range(60):
    # classes compiled by an earlier pass (of files now left out) must not satisfy references
    shutil.rmtree(repo / 'target' / 'classes', ignore_errors=True)
    (repo / 'target' / 'android' / 'classes.stamp').unlink(missing_ok=True)
    r = subprocess.run(['mvn', '-o', '-q', 'compile'], cwd=repo, capture_output=True, text=True)
    out = re.sub(r'\x1b\[[0-9;]*m', '', r.stdout + r.stderr)
    (repo / 'target').mkdir(exist_ok=True)
    (repo / 'target' / f'triage-{it}.log').write_text(out)
    errs = collections.OrderedDict()
    for m in ERR.finditer(out):
        f, e = m.group(1), m.group(2).strip()
        errs.setdefault(f, e)
        u = re.match(r"Unresolved reference '([^']+)'", e)
        if u and it == 0: names[f].add(u.group(1))
    print(f'pass {it}: rc={r.returncode}, files with errors: {len(errs)}', flush=True)
    if not errs:
        if r.returncode != 0:
            print(out[-4000:]); sys.exit(1)
        break
    if it == 0: firstpass = set(errs)
    for f, e in errs.items(): first.setdefault(f, e)
    put(get() + sorted(errs))
# group
files = get()
BIG = ['MainViewModel', 'AppLogger', 'NetworkClient', 'Playlist', 'IoDispatcher', 'LibrarySyncRepository',
       'MusicPlaybackService', 'JsonCodec', 'AppNavigator', 'CloudSyncManager', 'PlayerScreens', 'PlaylistEntity',
       'AsyncImage', 'CloudSyncRepository', 'AppIcons']
obf = re.compile(r'^([A-Za-z][0-9]|[A-Za-z][0-9]?_2|[A-Z])$')
groups = collections.OrderedDict()
for f in files:
    ns = names.get(f, set())
    big = [b for b in BIG if b in ns]
    if big: g = f'names {big[0]}, which it cannot resolve yet (a class or members missing from the first commit)'
    elif any(obf.match(n) for n in ns): g = 'uses obfuscated library names that map to no real class yet (J7, X7, A0, M0, v0, T3, b4, ...)'
    elif f in firstpass and ns: g = 'names project classes or members that do not exist yet'
    elif f in firstpass and f.endswith('.kt'): g = 'other compile errors against the real libraries (access, inference, signatures)'
    elif f.endswith('.java'): g = 'Java files naming obfuscated, missing or left-out classes'
    else: g = 'uses classes of files left out above'
    groups.setdefault(g, []).append(f)
order = sorted(groups, key=lambda g: (0 if 'cannot resolve yet' in g else 1 if 'obfuscated' in g else 2, g))
out = []
for g in order:
    out.append(f'# {g} ({len(groups[g])} files)'); out += sorted(groups[g])
put(out)
with open(repo / 'target' / 'triage-reasons.tsv', 'w') as fh:
    for f, e in first.items(): fh.write(f'{f}\t{e}\n')
print(f'left out: {len(files)} files; first error of each in target/triage-reasons.tsv')
