CREATE TABLE watched_episodes (name_id TEXT NOT NULL, episode_key TEXT NOT NULL)
