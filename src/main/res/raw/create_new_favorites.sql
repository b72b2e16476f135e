CREATE TABLE favorites (zona_id INTEGER NOT NULL UNIQUE REFERENCES movies (zona_id), added_at TEXT NOT NULL DEFAULT (strftime('%Y-%m-%d %H:%M:%f', 'now')))
