# Stand-in for the shop's own server ("xxt") and the marketplace open API ("top", incl. the sign-in
# code exchange), plus placeholder images and the APK download. Works from data.json; 127.0.0.1 only.
# Usage: python3 stubs/server.py [--port N] [--data PATH]   -> prints "PORT <n>" once listening.
import json, os, re, struct, sys, threading, uuid, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

D = {}
LOCK = threading.Lock()
ANALYTICS = []
SESSIONS = {}


def png(name):
	c = zlib.crc32(name.encode("utf-8"))
	rgb = bytes(64 + (c >> s & 127) for s in (0, 8, 16))
	w = h = 40
	raw = b"".join(b"\x00" + rgb * w for _ in range(h))

	def chunk(t, b):
		return struct.pack(">I", len(b)) + t + b + struct.pack(">I", zlib.crc32(t + b))
	return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
		+ chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def absolute(v, host):
	if isinstance(v, dict):
		return dict((k, absolute(x, host)) for k, x in v.items())
	if isinstance(v, list):
		return [absolute(x, host) for x in v]
	if isinstance(v, str) and (v.startswith("/img/") or v.startswith("/download/")):
		return "http://" + host + v
	return v


def to_int(v, default=0):
	try:
		return int(v)
	except (TypeError, ValueError):
		return default


def item_by_id(n):
	for it in D["items"]:
		if it["num_iid"] == n:
			return it
	return None


def shop_items():
	return [it for it in D["items"] if it["nick"] == D["shopNick"]]


def cat_ids(tid):
	return set([tid] + [c["tid"] for c in D["categories"] if c["parentTid"] == tid])


def page(lst, n, size):
	n = max(n, 1)
	return lst[(n - 1) * size:n * size], max(1, (len(lst) + size - 1) // size)


# ---- shop server ("xxt"): reply {"code","message","values"} ----

def xxt(m, p):
	if m == "Home":
		parts = []
		for part in D["home"]:
			part = dict(part)
			js = []
			for e in part["jsons"]:
				it = item_by_id(e["productId"]) or {}
				js.append(dict({"photoURL": it.get("pic_url"), "title": it.get("title"), "price": it.get("price"),
					"linkUrl": ""}, **e))
			part["jsons"] = js
			parts.append(part)
		return 1, "ok", parts
	if m == "Start":
		v = D["version"]
		if to_int(p.get("versionCode")) >= v["versionCode"]:
			return 1, "已是最新版本", v
		return 2, "有新版本", v
	if m == "Guang":
		n = to_int(p.get("pageIndex"), 1)
		lst, total = page(D["guang"], n, 10)
		return 1, "ok", {"pageIndex": n, "totalResults": len(D["guang"]), "totalPageNum": total, "taoItems": lst}
	if m == "SoftList":
		n = to_int(p.get("pageIndex"), 1)
		lst, total = page(D["apps"], n, 10)
		return 1, "ok", {"pageIndex": n, "totalPageNum": total, "softwares": lst}
	if m == "More":
		return 1, "ok", D["more"]
	if m == "Keyword":
		return 1, "ok", D["keywords"]
	if m == "ProductClass":
		pid = to_int(p.get("parentId"))
		out = []
		for c in D["categories"]:
			if c["parentTid"] == pid:
				ids = cat_ids(c["tid"])
				out.append(dict(c, count=sum(1 for it in shop_items() if it["cid"] in ids),
					hasSub=any(x["parentTid"] == c["tid"] for x in D["categories"])))
		return 1, "ok", sorted(out, key=lambda c: c["sort"])
	if m == "Product":
		cat = p.get("catalog", "all")
		ids = None if cat == "all" else cat_ids(to_int(cat, -1))
		return 1, "ok", [{"id": it["num_iid"]} for it in shop_items() if ids is None or it["cid"] in ids]
	if m == "ContentPage":
		html = D["pages"].get(p.get("type", ""))
		return (1, html, None) if html is not None else (0, "no such page", None)
	if m == "Message":
		msg = D["message"]
		if msg["pushTime"] > p.get("lastTime", ""):
			return 1, "ok", msg
		return 0, "no new message", None
	if m == "Analytic":
		if "actions" not in p:
			with LOCK:
				return 1, "ok", list(ANALYTICS)
		try:
			acts = json.loads(p["actions"])
		except ValueError:
			acts = None
		if not isinstance(acts, list) or not all(isinstance(a, dict) for a in acts):
			return 0, "actions must be a JSON array of objects", None
		with LOCK:
			ANALYTICS.extend(acts)
		return 1, "received %d" % len(acts), None
	return None


# ---- marketplace open API ("top") ----

def err(code, msg, sub=None):
	return {"error_response": {"code": code, "msg": msg, "sub_code": sub, "sub_msg": sub and msg}}


def top(p):
	m = p.get("method", "")
	if m == "taobao.items.get":
		lst = list(D["items"])
		# without nicks, an app key stands for the shop it was issued to
		nicks = p.get("nicks") or (D["shopNick"] if p.get("app_key") == D["appKey"] else "")
		if nicks:
			nicks = set(nicks.split(","))
			lst = [it for it in lst if it["nick"] in nicks]
		if p.get("q"):
			q = p["q"].lower()
			lst = [it for it in lst if q in it["title"].lower()]
		if p.get("cid"):
			ids = cat_ids(to_int(p["cid"], -1))
			lst = [it for it in lst if it["cid"] in ids]
		key, _, way = p.get("order_by", "").partition(":")
		if key in ("price", "volume", "delist_time"):
			f = (lambda it: float(it["price"])) if key == "price" else (lambda it: it[key])
			lst.sort(key=f, reverse=(way == "desc"))
		size = max(to_int(p.get("page_size"), 40), 1)
		n = max(to_int(p.get("page_no"), 1), 1)
		return {"items_get_response": {"total_results": len(lst),
			"items": {"item": lst[(n - 1) * size:n * size]}}}
	if m == "taobao.items.list.get":
		ids = [to_int(x.strip(), -1) for x in p.get("num_iids", "").split(",") if x.strip()]
		lst = [it for it in (item_by_id(n) for n in ids) if it]
		return {"items_list_get_response": {"items": {"item": lst}}}
	if m in ("taobao.user.get", "taobao.favorite.search"):
		with LOCK:
			nick = SESSIONS.get(p.get("session", ""))
		if nick is None:
			return err(27, "Invalid session", "invalid-sessionkey")
		u = D["user"]
		if m == "taobao.user.get":
			return {"user_get_response": {"user": dict((k, v) for k, v in u.items() if k != "favorites")}}
		favs = [item_by_id(n) for n in u["favorites"]]
		lst, _ = page(favs, to_int(p.get("page_no"), 1), 20)
		return {"favorite_search_response": {"total_results": len(favs), "collect_items": {"collect_item":
			[{"item_numid": it["num_iid"], "item_owner_nick": it["nick"], "title": it["title"]} for it in lst]}}}
	return err(22, "Invalid method")


class Handler(BaseHTTPRequestHandler):
	def log_message(self, *a):
		pass

	def send(self, code, body, ctype):
		self.send_response(code)
		self.send_header("Content-Type", ctype)
		self.send_header("Content-Length", str(len(body)))
		self.end_headers()
		self.wfile.write(body)

	def json(self, obj, code=200):
		host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port
		body = json.dumps(absolute(obj, host), ensure_ascii=False).encode("utf-8")
		self.send(code, body, "application/json;charset=UTF-8")

	def do_GET(self, form=""):
		u = urlsplit(self.path)
		path = u.path
		p = dict((k, v[-1]) for k, v in parse_qs(u.query, keep_blank_values=True).items())
		p.update((k, v[-1]) for k, v in parse_qs(form, keep_blank_values=True).items())
		if path.startswith("/img/"):
			name = re.sub(r"_\d+x\d+\.\w+$", "", path[5:])
			return self.send(200, png(name), "image/png")
		if path == "/download/app.apk":
			return self.send(200, b"PK\x03\x04stub-apk", "application/vnd.android.package-archive")
		if path == "/router/rest":
			return self.json(top(p))
		if path == "/token":
			if not p.get("code"):
				return self.json({"error": "invalid_request", "error_description": "code is required"})
			tok = uuid.uuid4().hex
			with LOCK:
				SESSIONS[tok] = D["user"]["nick"]
			return self.json({"access_token": tok, "taobao_user_nick": D["user"]["nick"], "expires_in": 86400})
		r = xxt(path.rstrip("/").rsplit("/", 1)[-1], p)
		if r is None:
			return self.json({"code": 0, "message": "unknown path " + path, "values": None}, 404)
		body = {"code": r[0], "message": r[1], "values": r[2]}
		if path.endswith("/Home"):
			body["pageCode"] = p.get("pageCode", "")
		self.json(body)

	def do_POST(self):
		n = to_int(self.headers.get("Content-Length"))
		self.do_GET(self.rfile.read(n).decode("utf-8") if n > 0 else "")


def main():
	a = sys.argv[1:]
	opt = dict(zip(a[::2], a[1::2]))
	data = opt.get("--data", os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
	with open(data, encoding="utf-8") as f:
		D.update(json.load(f))
	srv = ThreadingHTTPServer(("127.0.0.1", int(opt.get("--port", 0))), Handler)
	srv.daemon_threads = True
	print("PORT %d" % srv.server_port, flush=True)
	srv.serve_forever()


if __name__ == "__main__":
	main()
