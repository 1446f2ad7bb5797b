package com.tv.xtreamonline.host;

import static com.tv.xtreamonline.host.StubServer.JSON;
import static com.tv.xtreamonline.host.StubServer.m;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Stand-in for the device set-up service (setup-service.example: /api/setCode pairs a MAC with the
 * code the TV shows, /api/getDeviceInfo then gives the paired device its portal) and the provider's
 * server list (www.provider.example: /server/account_storage_address.txt maps customer codes to
 * /server/<code>/server_cfg.txt). Answers are computed from stubs/data/accounts.json: customer code
 * 0001, 0002, ... is the n-th Xtream account; portals point at this stub server.
 */
final class Provision {
    @SuppressWarnings("unchecked")
    static void register(Map<String, HttpHandler> hosts, Path dir) throws IOException {
        List<Map<String, Object>> xtream = (List<Map<String, Object>>) (Object) StubServer.load(dir.resolve("accounts.json")).get("xtream");
        Set<String> paired = ConcurrentHashMap.newKeySet();
        hosts.put("setup-service.example", ex -> {
            String path = ex.getRequestURI().getPath(), base = "http://127.0.0.1:" + ex.getLocalAddress().getPort();
            Map<String, String> q = StubServer.query(ex);
            if (path.equals("/api/setCode")) {
                for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(StubServer.dec(kv.substring(0, i)), StubServer.dec(kv.substring(i + 1)));
                }
                boolean ok = !q.getOrDefault("mac", "").isEmpty() && q.getOrDefault("access_code", "").matches("\\w{4,}");
                if (ok) paired.add(q.get("mac").toUpperCase());
                StubServer.send(ex, 200, JSON, StubServer.json(m("msg", ok ? "success" : "fail")));
            } else if (path.equals("/api/getDeviceInfo")) {
                String mac = q.getOrDefault("mac", "").toUpperCase();
                Map<String, Object> a = xtream.get(0);
                StubServer.send(ex, 200, JSON, StubServer.json(!paired.contains(mac) ? m("msg", "not paired") : m("serverType", "portal",
                        "servers", List.of(m("serverName", "Paired", "isHide", false, "url", base, "isNeedPassword", true,
                                "loginName", a.get("username"), "loginPassword", a.get("password"), "isChangeId", false, "mac", mac)))));
            } else StubServer.send(ex, 404, StubServer.TEXT, "");
        });
        hosts.put("www.provider.example", ex -> {
            // the list links its codes with the scheme it was asked with; portals are this server's http port 80
            String path = ex.getRequestURI().getPath(), base = "http://127.0.0.1:80", scheme = ex instanceof HttpsExchange ? "https://" : "http://";
            List<Object> list = new ArrayList<>();
            if (path.equals("/server/account_storage_address.txt")) {
                for (int i = 1; i <= xtream.size(); i++) {
                    String code = String.format("%04d", i);
                    list.add(m("customerCode", code, "url", scheme + "www.provider.example/server/" + code + "/server_cfg.txt"));
                }
                StubServer.send(ex, 200, StubServer.TEXT, StubServer.json(m("servers", list)));
                return;
            }
            String[] s = path.split("/");
            int n = s.length == 4 && s[3].equals("server_cfg.txt") && s[2].matches("\\d{4}") ? Integer.parseInt(s[2]) : 0;
            if (n < 1 || n > xtream.size()) {
                StubServer.send(ex, 404, StubServer.TEXT, "");
                return;
            }
            Map<String, Object> a = xtream.get(n - 1);
            list.add(m("serverType", "portal", "serverName", "Provider " + s[2], "mac", "", "url", base, "isNeedPassword", true,
                    "loginName", a.get("username"), "loginPassword", a.get("password"), "isHidePortal", false,
                    "hideAccountPassWord", "", "isTestPortal", false));
            StubServer.send(ex, 200, StubServer.TEXT, StubServer.json(m("update_timestamp", "" + n, "servers", list, "servers m3u", List.of())));
        });
    }
}
