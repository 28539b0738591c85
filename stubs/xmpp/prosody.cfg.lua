-- Stands in for the XiaoA customer-service XMPP server (Debian's prosody with this config).
-- Loopback only; plain passwords in the clear (Smack 3.2.1 has no SCRAM), no TLS; in-band
-- registration, which prosody allows from loopback, lets the checkuser replacement make accounts.
-- XiaoAServers starts it as `prosody --config <this> -F` with XIAOA_XMPP_DIR set.
local dir = ENV_XIAOA_XMPP_DIR or "target/xmpp"
run_as_root = true -- CI runs as root: stay so, the prosody user could not write the build dir
pidfile = dir .. "/prosody.pid"
data_path = dir .. "/data"
certificates = dir -- no TLS; keeps prosody from looking for a certs folder next to this file
log = { info = "*console" }

interfaces = { "127.0.0.1" }
c2s_ports = { 7222 }
s2s_ports = { }
http_ports = { }
https_ports = { }

c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
allow_registration = true

modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix"; "register" }
modules_disabled = { "s2s"; "tls"; "offline" }

VirtualHost "localhost"
