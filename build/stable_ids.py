"""Prints aapt2 --stable-ids lines for every resource id that the committed R.java holds."""
import re, sys
cls = None
for line in open(sys.argv[1]):
    m = re.search(r'public static final class (\w+)', line)
    if m:
        cls = m.group(1)
        continue
    m = re.search(r'public static final int (\w+) = (0x7f[0-9a-fA-F]{6});', line)
    if m and cls != 'styleable':
        print('com.brisarel.tag.watch:%s/%s = %s' % (cls, m.group(1).replace('_', '.') if cls == 'style' else m.group(1), m.group(2)))
