DROP TABLE favorites
