#!/usr/bin/env python3
"""Dev-time tool: finds the files of src/main/java that compile as they stand. Compiles the tree
(`mvn -o compile`), puts every file with an error on README.md's out-of-build list (with the part
its folder belongs to) and compiles again, until the build passes. Usage: python3 tools/fixpoint.py"""
import re, shutil, subprocess, sys
from fnmatch import fnmatch

PARTS = {  # folder globs of the parts (../shared/inventory/PARTS.md)
 'P1': 'app/cache/** app/database/** app/db/** app/routelist/** app/sort/** folder/** routelist/** ~/core/database/** ~/core/repository/** ~/data/** ~/preferences/**',
 'P2': 'api/** api2/** api3/** app/auth/** app/dradeto/** app/graphql/** app/insights/** app/network/** app/places/** app/route/** app/taldezo/** app/tiles/** client/** sso/** ~/core/data_sync/** ~/core/network/** ~/core/sync/** ~/core/taldezo/** src/main/kotlin/~/core/**',
 'P3': '~/core/common/** ~/core/domain/** ~/domain/** ~/domain_model/** validation/**',
 'P4': 'app/location/** app/map/** app/navigation/** app/qualetec/** app/recording/** com/mapbox/maps/extension/compose/wsn/** lifecycle/MapReadyListener.kt ~/core/media/** ~/core/recording/** ~/location/** ~/maps/** ~/wellsitemaps/**',
 'P5': 'app/addstop/** app/nav/** download/** settings/** ~/presentation/map/**',
 'P6': 'app/jobs/** onboarding/** usstates/** ~/presentation/* ~/presentation/common/** ~/presentation/jobs/** ~/presentation/onboarding/** ~/presentation/tabs/**',
 'P7': 'app/chat/** com/synerel/** ~/presentation/chat/** ~/presentation/custom_markers/** ~/presentation/favorites/** ~/presentation/search/**',
 'P8': 'app/capture/** app/compose/** app/darkmode/** app/databinding/** app/feedback/** app/lambdas/** app/layout/** app/observers/** app/tasks/** app/theme/** app/ui/** app/ui2/** app/ui3/** compose/** icons/** permissions/** spanstyle/** ui/** ~/core/designsystem/** ~/core/ui/** ~/presentation/ui/**',
}
def part(rel):
    for p, globs in PARTS.items():
        for g in globs.replace('~', 'com/alsatra/wellsitenavigatorusa').split():
            if g.endswith('/**') and rel.startswith(g[:-2]): return p
            if g.endswith('/*') and rel.startswith(g[:-1]) and '/' not in rel[len(g) - 1:]: return p
            if rel == g: return p
    return 'P9'

KT = re.compile(r'^\[ERROR\] file://.*?/target/app-src/([^:]+):\d+:\d+ ')
JAVA = re.compile(r'^\[ERROR\] .*?/target/app-src/([^:]+\.java):\[\d+')
for rnd in range(40):
    shutil.rmtree('target/classes', ignore_errors=True)  # no class of an earlier round may stand in for a source
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    open(f'target/fixpoint-round-{rnd}.log', 'w').write(r.stdout)
    bad = set()
    for line in r.stdout.splitlines():
        m = KT.match(line) or JAVA.match(line)
        if m: bad.add(m.group(1))
    print(f'round {rnd}: exit {r.returncode}, {len(bad)} files with errors', flush=True)
    if r.returncode == 0: break
    if not bad: sys.exit(r.stdout[-5000:])
    s = open('README.md').read()
    add = ''.join(f'- `src/main/java/{f}` — part {part(f)}: does not compile yet (gaps to fill)\n' for f in sorted(bad))
    s = s.replace('<!-- END OUT OF BUILD -->', add + '<!-- END OUT OF BUILD -->')
    open('README.md', 'w').write(s)
