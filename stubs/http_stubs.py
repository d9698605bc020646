#!/usr/bin/env python3
"""Stand-ins for the HTTP services around gnservice, for runs on this machine only.

- GLAM's REST API (port 8090, under /glamservice): GET /key, /keyholder and /lock answer
  {"result": {"list": [...]}} from stubs/glam-api.json, filtered by the query that gnservice
  sends (boxNo; firstName and lastName; description). "*" or no value matches all.
- The Telegram Bot API (port 8091): POST /bot<token>/sendMessage records what it is sent and
  prints it; /bot<token>/getUpdates returns the updates fed to that token by
  POST /feed/<token> (a JSON update) that it has not returned yet. GET /sent lists what was sent.
- A postback receiver (port 8092): any POST is recorded and printed; GET /received lists them.

Usage: python3 stubs/http_stubs.py
"""
import json
import os
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "glam-api.json")) as f:
    GLAM_DATA = json.load(f)

# Which query parameter filters which field, per GLAM collection.
GLAM_FILTERS = {
    "key": {"boxNo": "boxNo"},
    "keyholder": {"firstName": "firstName", "lastName": "lastName"},
    "lock": {"description": "description"},
}

sent_messages = []
pending_updates = {}
received_postbacks = []
lock = threading.Lock()


def matches(item, query, filters):
    for param, field in filters.items():
        wanted = query.get(param, ["*"])[0]
        if wanted not in ("", "*") and wanted.lower() not in str(item.get(field, "")).lower():
            return False
    return True


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def raw(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()

    def body(self):
        raw = self.raw()
        if "json" in (self.headers.get("Content-Type") or ""):
            return raw, json.loads(raw or "{}")
        return raw, {k: v[0] for k, v in parse_qs(raw).items()}

    def log_message(self, fmt, *args):
        pass


class GlamApi(Handler):
    def do_GET(self):
        url = urlparse(self.path)
        name = url.path.rstrip("/").rsplit("/", 1)[-1]
        if name not in GLAM_FILTERS:
            return self.reply(404, {"rc": 404, "rm": "unknown path"})
        query = parse_qs(url.query)
        items = [i for i in GLAM_DATA[name] if matches(i, query, GLAM_FILTERS[name])]
        self.reply(200, {"rc": 0, "result": {"list": items}})


class TelegramApi(Handler):
    def do_GET(self):
        if self.path == "/sent":
            with lock:
                return self.reply(200, sent_messages)
        self.do_POST()

    def do_POST(self):
        url = urlparse(self.path)
        parts = url.path.strip("/").split("/")
        raw, params = self.body()
        params.update({k: v[0] for k, v in parse_qs(url.query).items()})
        if parts[0] == "feed":
            with lock:
                pending_updates.setdefault(parts[1], []).append(json.loads(raw))
            return self.reply(200, {"ok": True})
        token, method = parts[0][len("bot"):], parts[-1]
        if method == "sendMessage":
            message = {"message_id": len(sent_messages) + 1, "date": int(time.time()),
                       "chat": {"id": int(params["chat_id"]), "type": "private"},
                       "text": params.get("text", "")}
            with lock:
                sent_messages.append(dict(message, token=token))
            print("telegram sendMessage to %s: %s" % (params["chat_id"], message["text"]), flush=True)
            return self.reply(200, {"ok": True, "result": message})
        if method == "getUpdates":
            offset = int(params.get("offset") or 0)
            with lock:
                updates = [u for u in pending_updates.get(token, []) if u["update_id"] >= offset]
            if not updates:
                time.sleep(1)
            return self.reply(200, {"ok": True, "result": updates})
        self.reply(404, {"ok": False, "error_code": 404, "description": "Not Found"})


class PostbackReceiver(Handler):
    def do_GET(self):
        with lock:
            self.reply(200, received_postbacks)

    def do_POST(self):
        raw = self.raw()
        with lock:
            received_postbacks.append({"path": self.path, "body": raw})
        print("postback %s: %s" % (self.path, raw), flush=True)
        self.reply(200, {"received": True})


if __name__ == "__main__":
    servers = [ThreadingHTTPServer(("127.0.0.1", port), handler)
               for port, handler in ((8090, GlamApi), (8091, TelegramApi), (8092, PostbackReceiver))]
    for server in servers[1:]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("stand-ins: GLAM API :8090, Telegram API :8091, postbacks :8092", flush=True)
    servers[0].serve_forever()
