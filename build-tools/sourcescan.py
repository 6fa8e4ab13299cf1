"""The patterns leave-out.py and lp-closure.py read the sources with: comments and strings, a file's package, its
imports, its top-level classes and the capitalised names it uses."""
import re

STRIP = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', re.S)
TOP = re.compile(r'^(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inner|value|'
                 r'fun|static|strictfp)\s+)*(?:class|interface|object|enum|@interface|typealias)\s+([A-Z]\w*)', re.M)
PACKAGE = re.compile(r'^package\s+([\w.]+)', re.M)
IMPORT = re.compile(r'^import\s+(?:static\s+)?([\w.]+?)(\.\*)?\s*;?\s*$', re.M)
NAME = re.compile(r'(?<![\w.])([A-Z]\w*)\b')  # a name after a dot is qualified (Outer.Nested), not the package's
