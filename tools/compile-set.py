#!/usr/bin/env python3
"""Finds the files of src/main/java that compile now and writes the rest into pom.xml's excludes and
README.md's "Left out of the build" (it runs `mvn generate-sources` first for R.java and the AARs). Kotlin: the .kt files in KOTLIN_IN are in the build, the others are listed."""
import glob, json, os, re, subprocess, sys, collections
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = ROOT + '/src/main/java/'
KOTLIN_IN = ['app/preview/DefaultProvider.kt', 'com/tv/xtreamonline/launcher/workers/TvMediaSynchronizer.kt']
subprocess.run(['mvn', '-q', '-B', '-f', ROOT + '/pom.xml', 'generate-sources'], check=True, stdout=subprocess.DEVNULL)
libs = ROOT + '/target/compile-set'
subprocess.run(['rm', '-rf', libs]); os.makedirs(libs)
subprocess.run(['mvn', '-q', '-B', '-f', ROOT + '/pom.xml', 'dependency:build-classpath', '-Dmdep.outputFile=' + libs + '/cp',
                '-Dmdep.includeScope=provided', '-DexcludeTypes=aar'], check=True, stdout=subprocess.DEVNULL)
cp = open(libs + '/cp').read().strip()
subprocess.run(['bash', '-c', 'cd %s/target/aar && for j in */classes.jar */libs/*.jar; do [ -f "$j" ] && echo "$PWD/$j"; done > %s/jars' % (ROOT, libs)])
cp = ':'.join([cp] + open(libs + '/jars').read().split())
files = sorted(glob.glob(SRC + '**/*.java', recursive=True))
if KOTLIN_IN:  # Kotlin first, so the loop's javac sees its classes (kotlinc reads the .java sources itself)
    m2 = os.path.expanduser('~/.m2/repository/org/jetbrains/')
    kc = ':'.join(glob.glob(m2 + 'kotlin/kotlin-*/2.1.0/kotlin-*-2.1.0.jar') + glob.glob(m2 + 'intellij/deps/trove4j/*/*.jar') + glob.glob(m2 + 'kotlinx/kotlinx-coroutines-core-jvm/1.6.4/*.jar') + glob.glob(m2 + 'annotations/13.0/*.jar'))
    r = subprocess.run(['java', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-d', libs + '/kt', '-classpath', cp, '-jvm-target', '17', '-no-stdlib', '-no-reflect',
                    '-Xnullability-annotations=@android.annotation:warn', '-Xjava-source-roots=%s,%s/target/generated-sources/aapt,%s/stubs/libs' % (SRC, ROOT, ROOT)] + [SRC + k for k in KOTLIN_IN])
    if r.returncode: sys.exit('kotlinc failed')
    cp += ':' + libs + '/kt'
extra = sorted(glob.glob(ROOT + '/target/generated-sources/aapt/**/*.java', recursive=True) + glob.glob(ROOT + '/stubs/libs/**/*.java', recursive=True))
out, reasons = set(), {}
while True:
    inc = [f for f in files if f not in out]
    open(libs + '/args', 'w').write('\n'.join(inc + extra))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-implicit:none', '-encoding', 'UTF-8',
                        '-d', libs + '/out', '-cp', cp, '@' + libs + '/args'], capture_output=True, text=True)
    lines, bad = r.stderr.split('\n'), {}
    for i, l in enumerate(lines):
        m = re.match(r'^(/\S+\.java):\d+: error: (.*)', l)
        if not m or m.group(1) not in inc: continue
        sym = next((mm.group(1) for mm in (re.match(r'\s*symbol:\s*(?:class|variable|interface|method)?\s*(\w+)', x) for x in lines[i + 1:i + 5]) if mm), '')
        msg = m.group(2)
        pk = re.match(r'package (\S+) does not exist', msg)
        what = (pk.group(1) if pk else sym) if ('cannot find symbol' in msg or pk) else ''
        if 'is public, should be declared' in msg or 'duplicate class' in msg: what = 'one class in several files'
        bad.setdefault(m.group(1), collections.Counter())[what] += 1
    if r.returncode == 0 or not bad:
        if r.returncode: sys.exit(r.stderr[:3000])
        break
    for f, c in bad.items():
        out.add(f)
        reasons[f] = [w for w, _ in c.most_common() if w][:6]
rel = lambda f: f[len(SRC):]
kts = sorted(rel(f) for f in glob.glob(SRC + '**/*.kt', recursive=True))
pom = open(ROOT + '/pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES -->\n)(?:\s*<exclude>.*</exclude>\n)*',
             lambda m: m.group(1) + ''.join('            <exclude>%s</exclude>\n' % rel(f) for f in sorted(out)), pom)
pom = re.sub(r'(<!-- KOTLIN-EXCLUDES -->\n)(?:\s*<exclude name=.*/>\n)*',
             lambda m: m.group(1) + ''.join('                    <exclude name="%s" />\n' % k for k in kts if k not in KOTLIN_IN), pom)
open(ROOT + '/pom.xml', 'w').write(pom)
groups = collections.defaultdict(list)
for f in sorted(out):
    groups[os.path.dirname(rel(f))].append('%s: needs %s' % (os.path.basename(f), ', '.join(reasons.get(f) or ['classes left out'])))
for k in kts:
    if k not in KOTLIN_IN: groups[os.path.dirname(k)].append('%s: Kotlin; needs classes that are missing or left out' % os.path.basename(k))
text = ''.join('\n### %s\n%s\n' % (g, ''.join('- %s\n' % l for l in sorted(groups[g]))) for g in sorted(groups))
readme = open(ROOT + '/README.md').read()
readme = re.sub(r'(<!-- LEFT-OUT -->\n)[\s\S]*?(<!-- /LEFT-OUT -->)', lambda m: m.group(1) + text + m.group(2), readme)
open(ROOT + '/README.md', 'w').write(readme)
print('in the build: %d java, %d kotlin; left out: %d java, %d kotlin' % (len(files) - len(out), len(KOTLIN_IN), len(out), len(kts) - len(KOTLIN_IN)))
