#!/usr/bin/env python3
"""Build step run by Maven at generate-sources: unpacks the library AARs, links all resources with
Debian's aapt (R.java for the app, R classes for the libraries, the resources apk) and writes the
test config from which Robolectric loads the manifest and the resources."""
import os, re, subprocess, sys, zipfile

TARGET = sys.argv[1]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.dornenix.rahultravels'
RDIR = os.path.join(TARGET, 'generated-sources', 'r')


def unpack(aar):
    out = os.path.join(TARGET, 'aars', os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(TARGET, 'classes'),
                             [n for n in z.namelist() if not n.startswith('META-INF/')])
    with open(os.path.join(out, 'AndroidManifest.xml')) as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    return out, package


def symbols(path):
    table = {}
    if os.path.isfile(path):
        with open(path) as f:
            for line in f:
                kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
                table[(kind, rtype, name)] = value
    return table


def write_r(package, names, values):
    types = {}
    for key in names:
        if key in values:
            types.setdefault(key[1], []).append((key[0], key[2], values[key]))
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(types):
        lines.append('  public static final class %s {' % rtype)
        for kind, name, value in types[rtype]:
            lines.append('    public static final %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(RDIR, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    with open(os.path.join(TARGET, 'aars.txt')) as f:
        aars = [a for a in f.read().strip().split(os.pathsep) if a]
    libraries = [unpack(a) for a in aars]
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-S', 'src/main/res']
    for folder, _ in libraries:
        if os.path.isdir(os.path.join(folder, 'res')):
            command += ['-S', os.path.join(folder, 'res')]
    os.makedirs(RDIR, exist_ok=True)
    command += ['-J', RDIR, '--output-text-symbols', TARGET, '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(command, check=True)
    values = symbols(os.path.join(TARGET, 'R.txt'))
    done = {PACKAGE}
    for folder, package in libraries:
        if package not in done and os.path.isfile(os.path.join(folder, 'R.txt')):
            done.add(package)
            write_r(package, symbols(os.path.join(folder, 'R.txt')), values)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(TARGET, 'resources.ap_')))
        f.write('android_custom_package=%s\n' % PACKAGE)


main()
