#!/usr/bin/env python3
"""Stand-in for the club's backend: ApiService's contract over data seeded in memory at start.
python3 stubs/backend.py [port]: listens on 127.0.0.1, port 8000 by default."""
import json, secrets, sys
from datetime import date, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def day(offset=0):
    return (date.today() + timedelta(days=offset)).isoformat()


def rows(keys, *values):
    return [dict(zip(("id",) + keys, (i,) + v)) for i, v in enumerate(values, 1)]


USER, PASSWORD, TOKENS = {"id": 1, "nombre": "Ana Rojas", "email": "directivo@club.cl"}, "club1234", set()
DATA = {
    "socios": rows(("nombre", "email"), ("Pedro Soto", "pedro@correo.cl"), ("Eva Díaz", "eva@correo.cl")),
    "tesoreria/transacciones": rows(("descripcion", "monto", "tipo", "fecha"), ("Cuotas", 150000, "ingreso", day(-20)),
                                    ("Arriendo", 60000, "egreso", day(-12)), ("Rifa", 45000, "ingreso", day(-5))),
    "comunicados": rows(("titulo", "contenido", "fecha"), ("Asamblea", "Acta en la sede.", day(-45)),
                        ("Horario", "Entrenamos a las 19:00.", day(-3))),
    "eventos": rows(("titulo", "descripcion", "fecha", "lugar"), ("Aniversario", "Once.", day(-7), "Sede"),
                    ("Campeonato", "Primera fecha.", day(5), "Cancha"), ("Cena", "Fin de año.", day(20), "Sede")),
}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body=None):
        data = json.dumps(body or {"detail": code}, ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def answer(self, post):
        path, body = self.path.strip("/"), json.loads(self.rfile.read(int(self.headers["Content-Length"] or 0)) or "{}")
        if post and path == "auth/login":
            if (body.get("email"), body.get("password")) != (USER["email"], PASSWORD):
                return self.reply(401)
            TOKENS.add(token := secrets.token_hex(16))
            return self.reply(200, {"token": token, "user": USER})
        if self.headers.get("Authorization") not in {"Bearer " + t for t in TOKENS}:
            return self.reply(401)
        kind, _, key = path.rpartition("/")
        if post and path == "comunicados":
            if not str(body.get("titulo", "")).strip() or not str(body.get("contenido", "")).strip():
                return self.reply(400)
            nuevo = {"id": len(DATA[path]) + 1, "titulo": body["titulo"], "contenido": body["contenido"], "fecha": day()}
            DATA[path].append(nuevo)
            self.reply(200, nuevo)
        elif not post and path == "directivo/summary":
            self.reply(200, {"total_socios": len(DATA["socios"]),
                             "balance": sum(t["monto"] * (1 if t["tipo"] == "ingreso" else -1) for t in DATA["tesoreria/transacciones"]),
                             "comunicados_recientes": sum(day(-30) <= c["fecha"] <= day() for c in DATA["comunicados"]),
                             "proximos_eventos": sum(e["fecha"] >= day() for e in DATA["eventos"])})
        elif not post and path in DATA:
            self.reply(200, sorted(DATA[path], key=lambda r: r.get("fecha", ""), reverse=path != "eventos"))
        elif not post and kind in ("comunicados", "eventos") and any(found := [r for r in DATA[kind] if str(r["id"]) == key]):
            self.reply(200, found[0])
        else:
            self.reply(404)

    def do_GET(self):
        self.answer(False)

    def do_POST(self):
        self.answer(True)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8000
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
