"""Copies a source tree to the compile folder, less the files that a list leaves out (one path a line,
relative to the tree; '#' starts a comment). Only changed files are rewritten."""
import os, shutil, sys
src, listing, out = sys.argv[1:4]
left_out = {l.split('#')[0].strip() for l in open(listing)} - {''}
keep = set()
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in left_out:
            continue
        keep.add(rel)
        dst = os.path.join(out, rel)
        s = os.path.join(src, rel)
        if not os.path.exists(dst) or open(s, 'rb').read() != open(dst, 'rb').read():
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(s, dst)
for root, _, files in os.walk(out):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), out)
        if rel not in keep:
            os.remove(os.path.join(out, rel))
