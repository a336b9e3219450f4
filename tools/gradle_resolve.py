#!/usr/bin/env python3
"""Resolve Android/KMP dependencies the way Gradle would (module metadata, highest version wins).
usage: gradle_resolve.py roots.txt   (lines g:a:v ; '!g:a' to drop an artifact ; '=g:a:v' to force a version)
prints lines: g:a:v:ext  (ext = aar | jar)"""
import sys, json, urllib.request, re, functools, xml.etree.ElementTree as ET
REPO = "https://repo.maven.apache.org/maven2"
def url(g,a,v,ext): return f"{REPO}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.{ext}"
@functools.lru_cache(None)
def fetch(u):
    try:
        with urllib.request.urlopen(u, timeout=60) as r: return r.read()
    except Exception: return None
def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            rank = {'alpha':0,'beta':0.5,'rc':0.8}.get(re.sub(r'\d','',p).lower(), 1)
            out.append((1 if rank<1 else 3, rank, p))
    return out
def pick_variant(mod):
    vs = mod.get("variants", [])
    def attrs(v): return v.get("attributes", {})
    def score(v):
        a = attrs(v); s = 0
        if a.get("org.gradle.usage") not in ("java-runtime","java-api"): return -1
        if a.get("org.gradle.category","library") != "library": return -1
        pt = a.get("org.jetbrains.kotlin.platform.type")
        if pt == "androidJvm": s += 20
        elif pt == "jvm": s += 10
        elif pt is None: s += 5
        else: return -1
        if a.get("org.gradle.usage") == "java-runtime": s += 2
        if a.get("org.gradle.jvm.environment") == "android": s += 3
        if "-debug" in v.get("name","").lower() or "debug" in v.get("name","").lower(): s -= 1
        return s
    best = max(vs, key=score, default=None)
    return best if best and score(best) >= 0 else None
def deps_of(g,a,v):
    """returns (ext, [(g,a,v)], redirect or None)"""
    m = fetch(url(g,a,v,"module"))
    if m:
        mod = json.loads(m)
        var = pick_variant(mod)
        if var is None: return ("jar", [], None)
        if "available-at" in var:
            at = var["available-at"]; return (None, [], (at["group"], at["module"], at["version"]))
        files = var.get("files", [])
        ext = "aar" if any(f["url"].endswith(".aar") for f in files) else ("jar" if files else "pom")
        ds = []
        for d in var.get("dependencyConstraints", []):
            ver = d.get("version", {}); vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            if vv: ds.append(("?"+d["group"], d["module"], vv.strip("[]").split(",")[0]))
        for d in var.get("dependencies", []):
            ver = d.get("version", {}); vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
            if vv: ds.append((d["group"], d["module"], vv.strip("[]").split(",")[0]))
        return (ext, ds, None)
    p = fetch(url(g,a,v,"pom"))
    if not p: raise SystemExit(f"no pom/module for {g}:{a}:{v}")
    t = p.decode("utf8", "replace"); t = re.sub(r'xmlns="[^"]+"', '', t, count=1)
    root = ET.fromstring(t)
    pk = (root.findtext("packaging") or "jar").strip()
    ext = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
    props = {c.tag: (c.text or "") for c in (root.find("properties") or [])}
    props.update({"project.version": v, "pom.version": v})
    def sub(s): return re.sub(r'\$\{([^}]+)\}', lambda mm: props.get(mm.group(1), mm.group(0)), s or "")
    ds = []
    dd = root.find("dependencies")
    for d in (dd if dd is not None else []):
        sc = (d.findtext("scope") or "compile").strip()
        if sc not in ("compile","runtime") or (d.findtext("optional") or "").strip()=="true": continue
        dv = sub(d.findtext("version")).strip("[]").split(",")[0]
        if not dv or "$" in dv: continue
        ds.append((sub(d.findtext("groupId")), sub(d.findtext("artifactId")), dv))
    return (ext, ds, None)
def main():
    roots=[]; drop=set(); force={}
    for line in open(sys.argv[1]):
        line=line.split("#")[0].strip()
        if not line: continue
        if line.startswith("!"): drop.add(line[1:]); continue
        if line.startswith("="): g,a,v=line[1:].split(":"); force[(g,a)]=v; continue
        g,a,v=line.split(":")[:3]; roots.append((g,a,v))
    chosen={}  # (g,a)->v
    cons={}
    info={}
    changed=True
    queue=list(roots)
    for (g,a,v) in roots: chosen[(g,a)]=force.get((g,a),v)
    while True:
        # recompute closure from roots with current chosen versions
        seen=set(); order=[]; stack=[(g,a) for g,a,v in roots]; redo=False
        while stack:
            ga=stack.pop()
            if ga in seen or f"{ga[0]}:{ga[1]}" in drop: continue
            seen.add(ga); v=chosen[ga]
            key=(ga,v)
            if key not in info: info[key]=deps_of(ga[0],ga[1],v)
            ext,ds,redir=info[key]
            if redir:
                rg=(redir[0],redir[1])
                if rg not in chosen or vkey(redir[2])>vkey(chosen[rg]): chosen[rg]=force.get(rg,redir[2]); redo=redo or rg in seen
                stack.append(rg); continue
            order.append(ga)
            for dg,da,dv in ds:
                if dg.startswith("?"):
                    k=(dg[1:],da)
                    if k in force: continue
                    if k not in cons or vkey(dv)>vkey(cons[k]): cons[k]=dv
                    if k in chosen and vkey(dv)>vkey(chosen[k]):
                        chosen[k]=dv; redo=redo or k in seen
                    continue
                k=(dg,da)
                if k in cons and vkey(cons[k])>vkey(dv): dv=cons[k]
                if k in force: dv=force[k]
                if k not in chosen or vkey(dv)>vkey(chosen[k]):
                    if k in chosen and k in seen: redo=True
                    chosen[k]=dv
                stack.append(k)
        if not redo: break
    for ga in sorted(order):
        ext=info[(ga,chosen[ga])][0]
        if ext=="pom": continue
        print(f"{ga[0]}:{ga[1]}:{chosen[ga]}:{ext}")
main()
