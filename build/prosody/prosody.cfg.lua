-- Chat server of the app on this machine (Debian's prosody): XMPP on 127.0.0.1:5222, plain
-- connections (no TLS), users are <userId>@localhost with the password the login answer gives.
-- Started by build/prosody/start.sh (see the README); its data and log live in /tmp/miliao-prosody.
run_as_root = true
pidfile = "/tmp/miliao-prosody/prosody.pid"
data_path = "/tmp/miliao-prosody/data"
log = { info = "/tmp/miliao-prosody/prosody.log"; error = "/tmp/miliao-prosody/prosody.err" }
certificates = "/tmp/miliao-prosody"

modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "register"; "posix" }
modules_disabled = { "s2s"; "tls" }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
allow_registration = true

VirtualHost "localhost"
