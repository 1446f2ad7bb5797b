#!/usr/bin/env python3
"""Finds the files of src/main/java that compile now and writes the rest into pom.xml's excludes and
README.md's "Left out of the build" (it runs `mvn generate-sources` first for R.java and the AARs). Kotlin: the .kt files in KOTLIN_IN are in the build, the others are listed."""
import glob, json, os, re, subprocess, sys, collections
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = ROOT + '/src/main/java/'
KOTLIN_IN = ['app/lifecycle/Restarter.kt', 'app/support/DispatchRunnable.kt', 'app/preview/DefaultProvider.kt', 'app/preview/WorkConversions.kt',
             'app/details/YouTubeEventListener.kt', 'com/tv/xtreamonline/launcher/workers/TvMediaSynchronizer.kt', 'com/tv/xtreamonline/vod/youtubeActivity.kt']
# Files that stay out for good (README "Not joined" says why).
NOT_JOINED = '''com/tv/xtreamonline/UpdateManager.java ads2/AppInstallAdData.java ads2/BannerAdListenerAdapter.java
ads2/ContentAdData.java ads2/InterstitialAdListenerAdapter.java ads2/NativeAdData.java
app/lifecycle/LambdaThunk.java app/lifecycle/SavedStateController.kt
app/listener/AnimatorDispatchListener.java app/listener/SwipeDismissDragCallback.java
app/loader/CacheLoaderFactory.java app/loader/CachingLoader.java app/loader2/ExtractorMediaChunk.java
app/loader2/InitializationChunk.java app/loader2/ProgressiveMediaChunk.java
app/picker/PickerColumnAdapter.java app/picker/PickerSelectionListener.java app/subtitle/pgs/PgsDecoder.java
app/ui/sheet/BottomSheetDragCallback.java app/ui/sheet/DeferredLayoutTask.java app/util/ParcelBitmapUtils.java
audio/wav/PcmSampleReader.java audio/wav/WavSeekMap.java com/squareup/picasso/p_2.java
com/squareup/picasso/q_2.java parcel/ParcelVersionedParcel.java ui/loader/LoaderManagerHelper.java
ui/loader/LoaderViewModel.java ui/loader/LoaderViewModelFactory.java
app/support/DispatchHandlerLibraryBranches.java app/network/ActivityHolderLibraryBranches.java app/ui/tv/LayoutListenerLibraryBranches.java app/menu/SelectionDispatcherLibraryBranches.java
app/ui/tv/FocusSelectionListenerLibraryBranches.java app/support/DispatchTaskLibraryBranches.java app/support/BackgroundTaskLibraryBranches.java alarm/StartupRunnableLibraryBranches.java
app/support/DispatchRunnableLibraryBranches.kt app/preview/WorkConversionsLibraryBranches.kt app/preview/DefaultProviderLibraryBranches.kt
app/network/LibraryLoaderLibraryBranches.java
app/tv/ui/DataStoreLibraryBranches.java app/metro/MetroScrollListener.java app/metro/FocusLayoutListener.java
com/squareup/picasso/rLibraryBranches.java'''.split()
subprocess.run(['mvn', '-q', '-B', '-f', ROOT + '/pom.xml', 'generate-sources'], check=True, stdout=subprocess.DEVNULL)
libs = ROOT + '/target/compile-set'
subprocess.run(['rm', '-rf', libs]); os.makedirs(libs)
subprocess.run(['mvn', '-q', '-B', '-f', ROOT + '/pom.xml', 'dependency:build-classpath', '-Dmdep.outputFile=' + libs + '/cp',
                '-Dmdep.includeScope=provided', '-DexcludeTypes=aar'], check=True, stdout=subprocess.DEVNULL)
cp = open(libs + '/cp').read().strip()
subprocess.run(['bash', '-c', 'cd %s/target/aar && for j in */classes.jar */libs/*.jar; do [ -f "$j" ] && echo "$PWD/$j"; done > %s/jars' % (ROOT, libs)])
cp = ':'.join([cp] + open(libs + '/jars').read().split())
if KOTLIN_IN:  # as the pom's kotlin-compile; javac then reads Kotlin's classes
    m2 = os.path.expanduser('~/.m2/repository/org/jetbrains/')
    kc = ':'.join(m2 + j for j in ['kotlin/kotlin-compiler-embeddable/2.1.0/kotlin-compiler-embeddable-2.1.0.jar',
        'kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar', 'kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar',
        'kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar', 'kotlin/kotlin-daemon-embeddable/2.1.0/kotlin-daemon-embeddable-2.1.0.jar',
        'intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar', 'kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar',
        'annotations/13.0/annotations-13.0.jar'])
    r = subprocess.run(['java', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-d', libs + '/kt', '-classpath', cp,
                        '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-Xnullability-annotations=@android.annotation:warn',
                        '-Xjava-source-roots=%s,%s/target/generated-sources/aapt,%s/stubs/libs' % (SRC, ROOT, ROOT)]
                       + [SRC + k for k in KOTLIN_IN], capture_output=True, text=True)
    if r.returncode: sys.exit(r.stderr[-3000:])
    cp += ':' + libs + '/kt'
files = sorted(glob.glob(SRC + '**/*.java', recursive=True))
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
    groups[os.path.dirname(rel(f))].append('%s: %s' % (os.path.basename(f), 'not joined: see Not joined' if rel(f) in NOT_JOINED else 'needs ' + ', '.join(reasons.get(f) or ['classes left out'])))
for k in kts:
    if k not in KOTLIN_IN: groups[os.path.dirname(k)].append('%s: %s' % (os.path.basename(k), 'not joined: see Not joined' if k in NOT_JOINED else 'Kotlin; needs classes that are missing or left out'))
text = ''.join('\n### %s\n%s\n' % (g, ''.join('- %s\n' % l for l in sorted(groups[g]))) for g in sorted(groups))
readme = open(ROOT + '/README.md').read()
readme = re.sub(r'(<!-- LEFT-OUT -->\n)[\s\S]*?(<!-- /LEFT-OUT -->)', lambda m: m.group(1) + text + m.group(2), readme)
open(ROOT + '/README.md', 'w').write(readme)
print('in the build: %d java, %d kotlin; left out: %d java, %d kotlin' % (len(files) - len(out), len(KOTLIN_IN), len(out), len(kts) - len(KOTLIN_IN)))
