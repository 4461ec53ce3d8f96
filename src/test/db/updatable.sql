-- For the tests only, loaded after db/monitorDb.sql: a table that the user monitor may change,
-- for monitorDb.Database's updates and deletes.
USE monitordb;
CREATE TABLE IF NOT EXISTS Updatable (name VARCHAR(40) PRIMARY KEY);
GRANT INSERT, DELETE ON monitordb.Updatable TO 'monitor'@'localhost';
GRANT INSERT, DELETE ON monitordb.Updatable TO 'monitor'@'127.0.0.1';
