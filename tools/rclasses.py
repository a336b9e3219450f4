#!/usr/bin/env python3
"""Writes each library's R class with just the symbols of its own R.txt, with the app's ids.

usage: rclasses.py APP_R_TXT OUT_DIR PACKAGE=LIBRARY_R_TXT...
APP_R_TXT is the symbol list that aapt wrote for the whole app (--output-text-symbols)."""
import os, sys

app = {}
for line in open(sys.argv[1]):
    parts = line.split(None, 3)
    if len(parts) == 4:
        app[(parts[1], parts[2])] = (parts[0], parts[3].strip())

for spec in sys.argv[3:]:
    package, lib_txt = spec.split("=", 1)
    types = {}
    for line in open(lib_txt):
        parts = line.split(None, 3)
        if len(parts) == 4 and (parts[1], parts[2]) in app:
            types.setdefault(parts[1], set()).add(parts[2])
    out = os.path.join(sys.argv[2], *package.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as r:
        r.write("package %s;\n\npublic final class R {\n" % package)
        for kind in sorted(types):
            r.write("    public static final class %s {\n" % kind)
            for name in sorted(types[kind]):
                java_type, value = app[(kind, name)]
                r.write("        public static final %s %s = %s;\n" % (java_type, name, value))
            r.write("    }\n")
        r.write("}\n")
