#!/usr/bin/env python3
"""Fits an unpacked AAR's resources to Debian's framework-res (API 29) for aapt.

usage: fix_aar_res.py FRAMEWORK_ATTRS COMPAT_VALUES_XML AAR_DIR...
Framework attributes newer than API 29 are unknown to aapt: a styleable's android:X becomes the
local attribute android_X (so the field names that the library's classes read stay), a style's
item for it is dropped, and in other XML files the attribute is dropped. The local attributes are
declared in COMPAT_VALUES_XML."""
import os, re, sys

known = {line.strip().split("/")[-1] for line in open(sys.argv[1]) if line.strip()}
compat_file = sys.argv[2]
missing = set()
if os.path.exists(compat_file):
    missing.update(re.findall(r'<attr name="android_([A-Za-z0-9_]+)"', open(compat_file).read()))


def new(name):
    return name not in known


for aar in sys.argv[3:]:
    # aapt knows no <macro>: each @macro/name is written out as the macro's value.
    macros = {}
    for root, _, files in os.walk(os.path.join(aar, "res")):
        for f in files:
            if os.path.basename(root).startswith("values") and f.endswith(".xml"):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()))
    for root, _, files in os.walk(os.path.join(aar, "res")):
        values = os.path.basename(root).startswith("values")
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            fixed = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            while "@macro/" in fixed:
                fixed = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], fixed)
            if values:
                # A styleable names a framework attribute without redefining its format.
                fixed = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', fixed)
                def styleable_attr(m):
                    if not new(m.group(1)):
                        return m.group(0)
                    missing.add(m.group(1))
                    return '<attr name="android_%s"/>' % m.group(1)
                fixed = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"[^>]*/>', styleable_attr, fixed)
                fixed = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                               lambda m: "" if new(m.group(1)) else m.group(0), fixed)
            else:
                # aapt, unlike aapt2, needs @+id for an id that the layout declares further down.
                if os.path.basename(root).startswith("layout"):
                    fixed = fixed.replace('"@id/', '"@+id/')
                fixed = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                               lambda m: "" if new(m.group(1)) else m.group(0), fixed)
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)

os.makedirs(os.path.dirname(compat_file), exist_ok=True)
with open(compat_file, "w") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(missing):
        out.write('    <attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n' % name)
    out.write("</resources>\n")
