#!/usr/bin/env bash
# Starts the app's chat server (Debian's prosody, build/prosody/prosody.cfg.lua) on 127.0.0.1:5222
# unless it is already running, and registers the seeded users of the backend stand-in
# (stubs/localserver/seed.json) as <id>@localhost with their passwords.
set -euo pipefail
cd "$(dirname "$0")/../.."
cfg="$PWD/build/prosody/prosody.cfg.lua"
mkdir -p /tmp/miliao-prosody/data
if ! (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
  prosody --config "$cfg" -D
  for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && break; sleep 0.2; done
fi
python3 - stubs/localserver/seed.json <<'PY' | while read -r id pass; do
import json, sys
for u in json.load(open(sys.argv[1]))["users"]:
    print(u["id"], u["password"])
PY
  prosodyctl --config "$cfg" register "$id" localhost "$pass" >/dev/null
done
