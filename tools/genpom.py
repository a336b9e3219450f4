#!/usr/bin/env python3
"""genpom.py pom.xml : resolve the roots listed in the pom's <!-- ROOTS ... --> comment (gradle_resolve.py)
and rewrite the pom's generated blocks (android-libraries, aar-unpack)."""
import sys, subprocess, re, os, tempfile
here = os.path.dirname(os.path.abspath(__file__))
pomfile = sys.argv[-1]
roots = re.search(r"\n\s*ROOTS\n(.*?)-->", open(pomfile).read(), re.S).group(1)
tf = tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False); tf.write(roots); tf.close()
out = subprocess.run([sys.executable, os.path.join(here, "gradle_resolve.py"), tf.name], capture_output=True, text=True)
if out.returncode: sys.exit(out.stderr + out.stdout)
libs = [l.split(":") for l in out.stdout.split()]
deps, items = [], []
for g, a, v, ext in libs:
    t = "<type>aar</type>" if ext == "aar" else ""
    if True:
        deps.append(f"        <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
pom = open(pomfile).read()
def put(tag, lines):
    global pom
    pat = re.compile(r"(<!-- BEGIN %s[^>]*-->\n).*?(\s*<!-- END %s -->)" % (tag, tag), re.S)
    if not pat.search(pom): sys.exit("no block " + tag)
    pom = pat.sub(lambda m: m.group(1) + "\n".join(lines) + m.group(2), pom)
put("android-libraries", deps)
open(pomfile, "w").write(pom)
print(f"{len(deps)} libraries")
